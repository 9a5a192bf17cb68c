/*
 * Defines ten fixed IntValued constants, from -5 to 37; getCode, getCodeFor and getId all return
 * the number given to the constructor. values builds a new array on each call, in its own order
 * rather than numeric order. A static helper passes a script's active queue to
 * Clock.resetMovementState.
 */
package unnamed;
public class StateType implements IntValued
{

    static StateType THIRTY_SEVEN;
    public static StateType MINUS_TWO = new StateType(-2);
    public static StateType MINUS_THREE = new StateType(-3);
    public static StateType MINUS_FIVE = new StateType(-5);
    public static StateType TWO = new StateType(2);
    static StateType THREE;
    static StateType SEVEN;
    static StateType NINE;
    static StateType MINUS_ONE = new StateType(-1);
    static StateType MINUS_FOUR = new StateType(-4);
    // Stored scaled by a constant; the getters undo the scaling.
    int value;

    /**
     * Runs after the field initializers above, so all ten constants exist once the class is
     * initialized.
     */
    static
    {
        THREE = new StateType(3);
        SEVEN = new StateType(7);
        NINE = new StateType(9);
        THIRTY_SEVEN = new StateType(37);
    }

    @Override
    public int getCode()
    {
        return value * -1521369295;
    }

    @Override
    public int getCodeFor(int i)
    {
        return value * -1521369295;
    }

    @Override
    public int getId()
    {
        return value * -1521369295;
    }

    StateType(int i)
    {
        value = i * 226572753;
    }

    public static StateType[] values()
    {
        return (new StateType[] {
            NINE, THREE, MINUS_TWO, MINUS_ONE, StateType.THIRTY_SEVEN, StateType.TWO, StateType.SEVEN, StateType.MINUS_FOUR, StateType.MINUS_FIVE, StateType.MINUS_THREE
        });
    }

    static final void executeAction(ScriptState script, int i)
    {
        TileCursor movement;
        // secondary chooses which of the script's two queues supplies the current component and
        // level.
        if(script.secondary)
            movement = script.secondaryQueue;
        else
            movement = script.primaryQueue;
        ComponentState child = movement.current;
        ClientFlags flags = movement.level;
        Clock.resetMovementState(child, flags, script, 176354577);
    }

}
