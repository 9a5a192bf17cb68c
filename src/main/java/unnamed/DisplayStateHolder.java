package unnamed;

/**
 * Holds the machine figures ClientStateLoader reads once during loading (new ScriptDisplayState(true)).
 */
public class DisplayStateHolder {
   /**
    * Null until assigned; nothing in this class creates the instance.
    */
   public static ScriptDisplayState instance;
}
