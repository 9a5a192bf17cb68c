/*
 * Wraps a Future whose result is a StreamDataLoader. Progress methods report 0 until the future is
 * done and 100 after, and byte getters unwrap the loader's raw bytes. setFuture must run before
 * any byte getter, which dereferences future without a null check.
 */
package unnamed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureResourceRequest extends ResourceRequest {
	Future future;
	int priority;

	@Override
	int getPosition() {
		if(future == null) return 0;
		else return future.isDone() ? 100 : 0;
	}

	void setFuture(Future future, int ignored) {
		this.future = future;
	}

	@Override
	int getCount() {
		if(future == null) return 0;
		else return future.isDone() ? 100 : 0;
	}

	@Override
	int getOffset(int unused) {
		if(future == null) return 0;
		else return future.isDone() ? 100 : 0;
	}

	@Override
	byte[] getBytesFor(byte unused) {
		// An unfinished future returns null rather than blocking in get.
		if(future.isDone()) {
			try {
				byte[] result = ((StreamDataLoader) future.get()).getRawBytes(1348967004);
				return result;
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
				return null;
			} catch (ExecutionException executionexception) {
				executionexception.printStackTrace();
				return null;
			}
		} else return null;
	}

	@Override
	byte[] getBytes() {
		if(future.isDone()) {
			try {
				byte[] result = ((StreamDataLoader) future.get()).getRawBytes(-1601131039);
				return result;
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
				return null;
			} catch (ExecutionException executionexception) {
				executionexception.printStackTrace();
				return null;
			}
		} else return null;
	}

	@Override
	int getCapacity() {
		if(future == null) return 0;
		else return future.isDone() ? 100 : 0;
	}

	@Override
	byte[] getRawBytes() {
		if(future.isDone()) {
			try {
				byte[] result = ((StreamDataLoader) future.get()).getRawBytes(-797735474);
				return result;
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
				return null;
			} catch (ExecutionException executionexception) {
				executionexception.printStackTrace();
				return null;
			}
		} else return null;
	}

	void setFuture(Future future) {
		this.future = future;
	}

	FutureResourceRequest(int priority) {
		// Priority is stored scaled by a fixed multiplier.
		this.priority = -279786173 * priority;
	}
}
