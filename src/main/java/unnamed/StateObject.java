package unnamed;

/**
 * The type of IntIndex.stateObject. No line reads or writes that field, so nothing here is used
 * and the class declares no member.
 */
public class StateObject {
}
