/*
 * Stand-in for belrebex.nanotime.QueryPerformanceCounter, the native high-resolution clock.
 * Java's own monotonic clock, System.nanoTime, does the same job here.
 */
package belrebex.nanotime;

public class QueryPerformanceCounter {

    private QueryPerformanceCounter() {
    }

    /**
     * Monotonic time in nanoseconds; only differences between two readings mean anything.
     */
    public static long nanoTime() {
        return System.nanoTime();
    }
}
