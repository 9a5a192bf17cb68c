/*
 * Holds one float constant, exactly 1/1024, in a class whose constructor always throws.
 */
package unnamed;
public class MathConstants 
{
	static final float INV_1024 = 0.0009765625f;

	MathConstants() throws Throwable
	{
		throw new Error();
	}
}
