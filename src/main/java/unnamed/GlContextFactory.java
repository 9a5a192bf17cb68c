/*
 * Creates a started OpenGL rendering context on an AWT canvas. Each factory method runs the same
 * sequence: check platform support, load the native "jaggl" library, disable canvas repainting,
 * initialize OpenGL on the canvas with fixed parameters plus the caller's flags, then wrap the
 * handle in a GlContext and start it. The four public methods differ only in the constant
 * arguments they pass to LibraryLoader and CanvasSetup. Any failure reaches the caller as a
 * RuntimeException.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {

	/**
	 * Constructing this class always throws Error, so it is used only through its static methods.
	 */
	GlContextFactory() throws Throwable {
		throw new Error();
	}

	/**
	 * The config, sprite source, archive and flags are not read here; they are handed unchanged to
	 * the GlContext constructor.
	 */
	public static RenderSurface createGlContext(
			Canvas canvas,
			RenderConfig config,
			SpriteSource source,
			IndexedArchive archive,
			int flags) {
		try {
			Platform.ensureSupported();
			LibraryLoader.getInstance(1274489544).loadLibrary("jaggl",
					(byte) 0);
			CanvasSetup.disableRepaint(canvas, -1426757567);
			OpenGL openGL = new OpenGL();
			// The same flags value passed to GlContext is also used to initialize OpenGL on the
			// canvas.
			long contextHandle = openGL.init(canvas, 8, 8, 8, 24, 0, flags);
			// A zero handle means initialization failed, and no GlContext is built.
			if (contextHandle == 0L) {
				throw new RuntimeException("");
			} else {
				GlContext context = new GlContext(openGL, canvas,
						contextHandle, config, source, archive, flags);
				// The context is started before it is returned, so callers receive a running
				// surface.
				context.start();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same sequence and failure handling as createGlContext; only the loader and repaint constants
	 * differ.
	 */
	public static RenderSurface createGlContextAlt(
			Canvas canvas,
			RenderConfig config,
			SpriteSource source,
			IndexedArchive archive,
			int flags) {
		try {
			Platform.ensureSupported();
			LibraryLoader.getInstance(1440426282).loadLibrary("jaggl",
					(byte) 0);
			CanvasSetup.disableRepaint(canvas, -1664851959);
			OpenGL openGL = new OpenGL();
			long contextHandle = openGL.init(canvas, 8, 8, 8, 24, 0, flags);
			if (contextHandle == 0L) {
				throw new RuntimeException("");
			} else {
				GlContext context = new GlContext(openGL, canvas,
						contextHandle, config, source, archive, flags);
				context.start();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same sequence and failure handling as createGlContext; only the loader and repaint constants
	 * differ.
	 */
	public static RenderSurface createGlContextFallback(
			Canvas canvas,
			RenderConfig config,
			SpriteSource source,
			IndexedArchive archive,
			int flags) {
		try {
			Platform.ensureSupported();
			LibraryLoader.getInstance(213780271).loadLibrary("jaggl",
					(byte) 0);
			CanvasSetup.disableRepaint(canvas, -1996254689);
			OpenGL openGL = new OpenGL();
			long contextHandle = openGL.init(canvas, 8, 8, 8, 24, 0, flags);
			if (contextHandle == 0L) {
				throw new RuntimeException("");
			} else {
				GlContext context = new GlContext(openGL, canvas,
						contextHandle, config, source, archive, flags);
				context.start();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same sequence and failure handling as createGlContext; only the loader and repaint constants
	 * differ.
	 */
	public static RenderSurface createGlContextLegacy(
			Canvas canvas,
			RenderConfig config,
			SpriteSource source,
			IndexedArchive archive,
			int flags) {
		try {
			Platform.ensureSupported();
			LibraryLoader.getInstance(2064271889).loadLibrary("jaggl",
					(byte) 0);
			CanvasSetup.disableRepaint(canvas, -1433379883);
			OpenGL openGL = new OpenGL();
			long contextHandle = openGL.init(canvas, 8, 8, 8, 24, 0, flags);
			if (contextHandle == 0L) {
				throw new RuntimeException("");
			} else {
				GlContext context = new GlContext(openGL, canvas,
						contextHandle, config, source, archive, flags);
				context.start();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

}
