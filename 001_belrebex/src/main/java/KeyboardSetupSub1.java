/*
 * Binds one shader program's vertex-array and buffer handles into a shared RenderContextSub1 and
 * tracks whether they are live. The canActivatePart methods choose the program. The attach-style
 * methods (tick, onAttach, onDetach) push its handles and set bound, and the reset-style methods
 * (onUpdate, onDispose, onRefresh) clear them. The readiness checks compare the context's
 * activeShader with the chosen program, so their answer depends on which of these calls ran last.
 */
package unnamed;
public final class KeyboardSetupSub1 extends KeyboardSetup {
	/**
	 * Typed copy of the context given to the constructor; every handle write in this class goes
	 * through it.
	 */
	RenderContextSub1 renderContext;
	/**
	 * The chosen program: null until a canActivatePart method accepts a part, and left untouched
	 * by the reset-style methods.
	 */
	ShaderProgram shaderProgram;
	/**
	 * True between an attach-style call and the next reset-style call; it decides whether
	 * switching programs updates the context at once.
	 */
	boolean bound;

	@Override
	public boolean canActivatePartAlt(ArraySorter part) {
		// Re-activating the current program returns true without touching activeIndex or the
		// context.
		if (shaderProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			// The cast requires a ShaderProgram; shaderProgram is replaced before the index check
			// below, so a thrown IllegalArgumentException still leaves the new program selected.
			shaderProgram = (ShaderProgram) part;
			activeIndex = indexOfPart(part, 1771406767) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				// When already bound, the new handles go straight to the context, so the switch
				// takes effect without another tick or onAttach; when unbound they wait for that
				// call.
				if (bound) {
					renderContext.setHandleA(shaderProgram.vaoHandle);
					renderContext.setHandleB(shaderProgram.bufferHandle);
					renderContext.activeShader = shaderProgram;
				}

				return true;
			}
		}
	}

	@Override
	public void onUpdate() {
		// Zeroes both handles and drops activeShader, so hasFrames and the other checks turn false
		// once a program has been chosen; with no program chosen they stay true, since null equals
		// null.
		renderContext.setHandleA(0L);
		renderContext.setHandleB(0L);
		bound = false;
		renderContext.activeShader = null;
		// Clears the buffer for index 1 and then index 0, so the last index passed to the context
		// is 0.
		renderContext.setActiveIndex(1);
		renderContext.setActiveBuffer(null);
		renderContext.setActiveIndex(0);
		renderContext.setActiveBuffer(null);
	}

	@Override
	public boolean canActivatePart(ArraySorter part) {
		if (shaderProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			shaderProgram = (ShaderProgram) part;
			// Same flow as canActivatePartAlt; only the second argument to indexOfPart differs.
			activeIndex = indexOfPart(part, -884473831) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				if (bound) {
					renderContext.setHandleA(shaderProgram.vaoHandle);
					renderContext.setHandleB(shaderProgram.bufferHandle);
					renderContext.activeShader = shaderProgram;
				}

				return true;
			}
		}
	}

	@Override
	RenderableNode createRenderableAlt(MapLocation option) {
		// Each of the three createRenderable methods returns a fresh RenderableNodeSub2 tied to
		// this setup.
		return new RenderableNodeSub2(this, option);
	}

	@Override
	public void tick() {
		// A program must have been accepted first; otherwise MissingProgramException is thrown and
		// bound stays as it was.
		if (shaderProgram == null) {
			throw new MissingProgramException();
		} else {
			renderContext.setHandleA(shaderProgram.vaoHandle);
			renderContext.setHandleB(shaderProgram.bufferHandle);
			renderContext.activeShader = shaderProgram;
			bound = true;
		}
	}

	@Override
	ArraySorter createPart(RenderContext renderContext, TooltipFont inputManager) {
		// The context passed in must be a RenderContextSub1 or the cast throws ClassCastException;
		// createPartB and createPartAlt build the same way.
		return new ShaderProgram((RenderContextSub1) renderContext, this, inputManager);
	}

	@Override
	public boolean hasFrames() {
		// True only when the context's activeShader is this setup's program, which includes the
		// case where both are null.
		if (renderContext.activeShader == shaderProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	RenderableNode createRenderable(MapLocation option) {
		return new RenderableNodeSub2(this, option);
	}

	@Override
	public void onAttach() {
		if (shaderProgram == null) {
			throw new MissingProgramException();
		} else {
			renderContext.setHandleA(shaderProgram.vaoHandle);
			renderContext.setHandleB(shaderProgram.bufferHandle);
			renderContext.activeShader = shaderProgram;
			bound = true;
		}
	}

	@Override
	RenderableNode createRenderableB(MapLocation option) {
		return new RenderableNodeSub2(this, option);
	}

	@Override
	public void onDispose() {
		renderContext.setHandleA(0L);
		renderContext.setHandleB(0L);
		bound = false;
		renderContext.activeShader = null;
		renderContext.setActiveIndex(1);
		renderContext.setActiveBuffer(null);
		renderContext.setActiveIndex(0);
		renderContext.setActiveBuffer(null);
	}

	@Override
	ArraySorter createPartB(RenderContext renderContext, TooltipFont inputManager) {
		return new ShaderProgram((RenderContextSub1) renderContext, this, inputManager);
	}

	@Override
	public void onRefresh() {
		renderContext.setHandleA(0L);
		renderContext.setHandleB(0L);
		bound = false;
		renderContext.activeShader = null;
		renderContext.setActiveIndex(1);
		renderContext.setActiveBuffer(null);
		renderContext.setActiveIndex(0);
		renderContext.setActiveBuffer(null);
	}

	@Override
	public void onDetach() {
		if (shaderProgram == null) {
			throw new MissingProgramException();
		} else {
			renderContext.setHandleA(shaderProgram.vaoHandle);
			renderContext.setHandleB(shaderProgram.bufferHandle);
			renderContext.activeShader = shaderProgram;
			bound = true;
		}
	}

	@Override
	public boolean canActivatePartB(ArraySorter part) {
		if (shaderProgram == part) {
			return true;
		} else if (!part.loadShaders()) {
			return false;
		} else {
			shaderProgram = (ShaderProgram) part;
			// Same flow as the other activate methods, differing only in the indexOfPart argument.
			activeIndex = indexOfPart(part, -869678832) * 118602355;
			if (activeIndex * 1233550011 == -1) {
				throw new IllegalArgumentException();
			} else {
				if (bound) {
					renderContext.setHandleA(shaderProgram.vaoHandle);
					renderContext.setHandleB(shaderProgram.bufferHandle);
					renderContext.activeShader = shaderProgram;
				}

				return true;
			}
		}
	}

	@Override
	public boolean isReadyB() {
		if (renderContext.activeShader == shaderProgram) {
			return true;
		} else {
			return false;
		}
	}

	KeyboardSetupSub1(RenderContextSub1 renderContext, AbstractTerrain terrain) {
		super(renderContext, terrain);
		// Kept as the subclass type so the handle setters and the activeShader field are reachable
		// without casts; bound starts false until an attach-style call.
		this.renderContext = renderContext;
		bound = false;
	}

	@Override
	ArraySorter createPartAlt(RenderContext renderContext, TooltipFont inputManager) {
		return new ShaderProgram((RenderContextSub1) renderContext, this, inputManager);
	}

	@Override
	public boolean isLoaded() {
		if (renderContext.activeShader == shaderProgram) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isReadyC() {
		if (renderContext.activeShader == shaderProgram) {
			return true;
		} else {
			return false;
		}
	}
}
