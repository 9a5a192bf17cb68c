/*
 * Builds the DirectX render surface for a canvas. The four public factories differ only in the
 * number passed to LibraryLoader.getInstance. Each calls Platform.initialize, loads the jagdx
 * library, then hands all its arguments to RenderDevice.createRenderer and returns that surface.
 * Runtime exceptions reach the caller unchanged; any other Throwable is replaced by a
 * RuntimeException with an empty message, so its type and stack are not passed on.
 */
package unnamed;

import java.awt.Canvas;

public class DirectXBootstrap {

	public static RenderSurface createSurface(Canvas canvas, RenderConfig renderConfig,
			SpriteSource spriteSource, IndexedArchive indexedArchive, int backend) {
		try {
			Platform.initialize();
			LibraryLoader.getInstance(1051885738).loadLibrary("jagdx", (byte) 0);
			return RenderDevice.createRenderer(canvas, renderConfig, spriteSource, indexedArchive,
					backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			// Only unchecked failures keep their details; a checked exception or an Error from any
			// of the three steps arrives as a bare RuntimeException.
			throw new RuntimeException("");
		}
	}

	public static RenderSurface createSurfaceAlt(Canvas canvas, RenderConfig renderConfig,
			SpriteSource spriteSource, IndexedArchive indexedArchive, int backend) {
		try {
			Platform.initialize();
			LibraryLoader.getInstance(710181636).loadLibrary("jagdx", (byte) 0);
			return RenderDevice.createRenderer(canvas, renderConfig, spriteSource, indexedArchive,
					backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	DirectXBootstrap() throws Throwable {
		// Any call of this constructor throws, so the static methods are the way in.
		throw new Error();
	}

	public static RenderSurface createSurfaceB(Canvas canvas, RenderConfig renderConfig,
			SpriteSource spriteSource, IndexedArchive indexedArchive, int backend) {
		try {
			Platform.initialize();
			LibraryLoader.getInstance(284074415).loadLibrary("jagdx", (byte) 0);
			return RenderDevice.createRenderer(canvas, renderConfig, spriteSource, indexedArchive,
					backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static RenderSurface createSurfaceC(Canvas canvas, RenderConfig renderConfig,
			SpriteSource spriteSource, IndexedArchive indexedArchive, int backend) {
		try {
			Platform.initialize();
			LibraryLoader.getInstance(530692126).loadLibrary("jagdx", (byte) 0);
			return RenderDevice.createRenderer(canvas, renderConfig, spriteSource, indexedArchive,
					backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}
}
