/*
 * Serves bytes held in memory: progress methods report 100 while open and 0 once closed, and byte
 * getters return data or throw after closing.
 */
package unnamed;
public class CachedResourceRequest extends ResourceRequest {
	int state;
	static final int STATE_LOADED = 2;
	static final int STATE_PENDING = 1;
	static final int STATE_FAILED = 3;
	CacheStore cacheStore;
	byte[] data;

	@Override
	int getPosition() {
		// Complete as soon as the request is open, since no loading is tracked here.
		if(closed) return 0;
		else return 100;
	}

	@Override
	byte[] getBytesFor(byte unused) {
		if(closed) throw new RuntimeException();
		else return data;
	}

	@Override
	int getOffset(int unused) {
		if(closed) return 0;
		else return 100;
	}

	@Override
	byte[] getRawBytes() {
		if(closed) throw new RuntimeException();
		else return data;
	}

	@Override
	byte[] getBytes() {
		if(closed) throw new RuntimeException();
		else return data;
	}

	@Override
	int getCapacity() {
		if(closed) return 0;
		else return 100;
	}

	CachedResourceRequest() {
	}

	@Override
	int getCount() {
		if(closed) return 0;
		else return 100;
	}
}
