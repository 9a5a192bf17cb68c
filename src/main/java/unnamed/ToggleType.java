/*
 * Holds two IntValued constants, OFF built from 0 and ON from 1; each of the three getters returns
 * that number.
 */
package unnamed;
public class ToggleType implements IntValued
{

    public static ToggleType ON;
    public static ToggleType OFF = new ToggleType(0, "");
    // Stored scaled by a constant; the getters undo the scaling.
    int value;

    @Override
    public int getCodeFor(int i)
    {
        return value * 536474945;
    }

    @Override
    public int getId()
    {
        return value * 536474945;
    }

    ToggleType(int i, String s)
    {
        value = i * -859465023;
    }

    @Override
    public int getCode()
    {
        return value * 536474945;
    }

    /**
     * ON is created here, after OFF's field initializer has run.
     */
    static 
    {
        ON = new ToggleType(1, "");
    }
}
