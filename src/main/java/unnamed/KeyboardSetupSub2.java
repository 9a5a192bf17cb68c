/*
 * Selects an OpenGL shader program for a GlContext and switches the driver to it with
 * glUseProgram, caching the program's handle in programId. The select methods choose a GlProgram
 * and apply it at once only if the previous program was active. The bind-style methods apply it on
 * demand and skip the GL call when the context already has it. The reset path runs onStartLife on
 * each program the base holds before the base reset.
 */
package unnamed;
import jaggl.OpenGL;

public class KeyboardSetupSub2 extends ShaderTechnique {
	/**
	 * Handle copied from glProgram when a program is selected; glUseProgram in this class always
	 * receives this cached value.
	 */
	int programId;
	GlProgram glProgram;
	/**
	 * Its activeProgram field decides whether a glUseProgram call is needed.
	 */
	GlContext renderContext;

	@Override
	public void unbind() {
	}

	@Override
	DrawCommand createCommand(Platform renderContext, PassSource inputManager) {
		return new GlProgram((GlContext) renderContext, this, inputManager);
	}

	@Override
	public boolean setProgram(DrawCommand part) {
		if (glProgram == part) {
			return true;
		} else if (!part.isReady()) {
			return false;
		} else {
			// Checked before glProgram changes, since isBound compares against glProgram and would
			// otherwise test the new program.
			boolean wasActive = isBound();
			glProgram = (GlProgram) part;
			// glProgram has already been replaced when this check throws.
			slot = findSlot(part, 1003432527) * 118602355;
			if (slot * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				programId = this.glProgram.programHandle;
				// If the old program was not active, the new one is applied later by bind or an
				// activate method.
				if (wasActive) {
					OpenGL.glUseProgram(programId);
					renderContext.activeProgram = glProgram;
				}

				return true;
			}
		}
	}

	@Override
	BaseLabel createParameter(MapLocation option) {
		return new BoundShaderVariable(this, option);
	}

	@Override
	public void bind() {
		// When activeProgram and glProgram are both null, the method returns without throwing; the
		// exception fires only when a GL switch is needed and no program is selected.
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public void releaseSelection() {
	}

	@Override
	void onReset() {
		// Each program counted by getProgramCount runs onStartLife before the base reset;
		// onRelease repeats the same sequence.
		for (int i = 0; i < getProgramCount(1041975871); i++) {
			((GlProgram) getProgram(i, 1024330204)).onStartLife();
		}

		super.onReset();
	}

	@Override
	void onRelease() {
		for (int i = 0; i < getProgramCount(1041975871); i++) {
			((GlProgram) getProgram(i, 1024330204)).onStartLife();
		}

		super.onReset();
	}

	@Override
	DrawCommand createCommandAlt(Platform renderContext, PassSource inputManager) {
		return new GlProgram((GlContext) renderContext, this, inputManager);
	}

	void release() throws Throwable {
		// Same steps as finalize: reset every program, then run the base finalize.
		onReset();
		super.finalize();
	}

	@Override
	public void activateAlt() {
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public void activateBoth() {
		if (renderContext.activeProgram != glProgram) {
			if (glProgram == null) {
				throw new MissingProgramException();
			}

			OpenGL.glUseProgram(programId);
			renderContext.activeProgram = glProgram;
		}
	}

	@Override
	public boolean isBound() {
		// True only when the context's active program is this object's program, including when
		// both are null.
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void releaseAll() {
	}

	@Override
	public void finalize() throws Throwable {
		onReset();
		super.finalize();
	}

	@Override
	DrawCommand createCommandB(Platform renderContext, PassSource inputManager) {
		return new GlProgram((GlContext) renderContext, this, inputManager);
	}

	KeyboardSetupSub2(GlContext renderContext, ProgramData terrain) {
		super(renderContext, terrain);
		this.renderContext = renderContext;
	}

	@Override
	public boolean selectCommandAlt(DrawCommand part) {
		if (glProgram == part) {
			return true;
		} else if (!part.isReady()) {
			return false;
		} else {
			boolean wasActive = isBound();
			glProgram = (GlProgram) part;
			// Same flow as setProgram; only the findSlot argument differs.
			slot = findSlot(part, -717135071) * 118602355;
			if (slot * 1233550011 == -1) {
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
	BaseLabel createParameterAlt(MapLocation option) {
		return new BoundShaderVariable(this, option);
	}

	@Override
	BaseLabel createParameterB(MapLocation option) {
		return new BoundShaderVariable(this, option);
	}

	@Override
	public boolean selectCommandB(DrawCommand part) {
		if (glProgram == part) {
			return true;
		} else if (!part.isReady()) {
			return false;
		} else {
			boolean wasActive = isBound();
			glProgram = (GlProgram) part;
			slot = findSlot(part, -1033941631) * 118602355;
			if (slot * 1233550011 == -1) {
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
	public boolean isCurrentAlt() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isBoundNow() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isBoundBack() {
		if (renderContext.activeProgram == glProgram) {
			return true;
		} else {
			return false;
		}
	}
}
