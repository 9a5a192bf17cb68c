package unnamed;
import jaggl.OpenGL;

/**
 * Keeps the GL program name cached in programId and switches programs with glUseProgram only when
 * this setup is active.
 */
public class KeyboardSetupSub2 extends KeyboardSetup {
	int programId;
	GlProgram glProgram;
	RenderContextSub2 renderContext;

	@Override
	public void onUpdate() {
	}

	@Override
	ArraySorter createPart(GlContext renderContext, TooltipFont inputManager) {
		return new GlProgram((RenderContextSub2) renderContext, this, inputManager);
	}

	@Override
	public boolean canActivatePart(ArraySorter part) {
		if (glProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			// Read before glProgram changes, because hasFrames compares against the old program.
			boolean wasActive = hasFrames();
			glProgram = (GlProgram) part;
			activeIndex = indexOfPart(part, 1003432527) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				programId = this.glProgram.programHandle;
				// Only a setup that was already active switches the live GL program; otherwise the
				// new one is used on the next tick.
				if (wasActive) {
					OpenGL.glUseProgram(programId);
					renderContext.activeProgram = glProgram;
				}

				return true;
			}
		}
	}

	@Override
	RenderableNode createRenderable(MapLocation option) {
		return new RenderableNodeSub1(this, option);
	}

	@Override
	public void tick() {
		// Skips the GL call when this program is already active. The null check sits inside, so no
		// exception is thrown when both the context and this setup have no program.
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	void onReset() {
		// Every part's GL program is released before the base reset.
		for (int i = 0; i < getPartTotal(1041975871); i++) {
			((GlProgram) getPartAt(i, 1024330204)).onStartLife();
		}

		super.onReset();
	}

	@Override
	void onRelease() {
		for (int i = 0; i < getPartTotal(1041975871); i++) {
			((GlProgram) getPartAt(i, 1024330204)).onStartLife();
		}

		super.onReset();
	}

	@Override
	ArraySorter createPartB(GlContext renderContext, TooltipFont inputManager) {
		return new GlProgram((RenderContextSub2) renderContext, this, inputManager);
	}

	/**
	 * Releases GL programs first, then runs Object finalization.
	 */
	void release() throws Throwable {
		onReset();
		super.finalize();
	}

	@Override
	public void onDetach() {
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public void onAttach() {
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public boolean hasFrames() {
		// True also when both are null.
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDispose() {
	}

	@Override
	public void finalize() throws Throwable {
		// GL programs are released here too, so a setup collected without an explicit reset still
		// frees them.
		onReset();
		super.finalize();
	}

	@Override
	ArraySorter createPartAlt(GlContext renderContext, TooltipFont inputManager) {
		return new GlProgram((RenderContextSub2) renderContext, this, inputManager);
	}

	KeyboardSetupSub2(RenderContextSub2 renderContext, AbstractTerrain terrain) {
		super(renderContext, terrain);
		this.renderContext = renderContext;
	}

	@Override
	public boolean canActivatePartB(ArraySorter part) {
		if (glProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			boolean wasActive = hasFrames();
			glProgram = (GlProgram) part;
			activeIndex = indexOfPart(part, -717135071) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				programId = glProgram.programHandle;
				if (wasActive) {
					OpenGL.glUseProgram(programId);
					renderContext.activeProgram = glProgram;
				}

				return true;
			}
		}
	}

	@Override
	RenderableNode createRenderableB(MapLocation option) {
		return new RenderableNodeSub1(this, option);
	}

	@Override
	RenderableNode createRenderableAlt(MapLocation option) {
		return new RenderableNodeSub1(this, option);
	}

	@Override
	public boolean canActivatePartAlt(ArraySorter part) {
		if (glProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			boolean wasActive = hasFrames();
			glProgram = (GlProgram) part;
			activeIndex = indexOfPart(part, -1033941631) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				programId = glProgram.programHandle;
				if (wasActive) {
					OpenGL.glUseProgram(programId);
					renderContext.activeProgram = glProgram;
				}

				return true;
			}
		}
	}

	@Override
	public boolean isReadyB() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isLoaded() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isReadyC() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}
}
