package unnamed;

/**
 * The off-heap allocator whose use the debug overlay (OggMediaDecoder) shows in kilobytes
 * (CacheManager.offheapAllocator).
 */
public class OffheapAllocator {

	/**
	 * No allocator in the code counts the bytes it has handed out (NativeHeap counts nothing).
	 */
	int getUsedBytes() {
		// Every call throws, so code that shows this figure has to avoid the call or catch
		// IllegalStateException.
		throw new IllegalStateException("no allocator counts its used off-heap bytes (OffheapAllocator.getUsedBytes)");
	}
}
