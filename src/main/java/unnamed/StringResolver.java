/*
 * Declares two string-producing operations taking a context, int arguments and a long.
 */
package unnamed;

public interface StringResolver {

	String resolve(StringContext context, int[] args, long value);

	String format(StringContext context, int[] args, long value);

}
