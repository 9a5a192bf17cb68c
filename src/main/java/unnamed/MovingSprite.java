/*
 * Mutable sprite record of a Vector3 position, a speed and two ints, frame and delay, which the
 * constructor stores multiplied by fixed constants and the getters multiply by other constants
 * before returning. Its many getters and setters come in duplicate sets that read or write the
 * same fields. Two static helpers work on a ScriptState stack: each lowers intStackSize first and
 * then reads consecutive intStack slots from the new size, so the order inside them matters.
 */
package unnamed;

public class MovingSprite extends AbstractBuffer {
	/**
	 * Held only in scaled form; read back through getFrame and getFrameValue.
	 */
	int frame;
	float speed;
	int delay;
	/**
	 * Allocated once in the constructor; every setPosition variant writes into this same object,
	 * and because it is public, outside code can change it too.
	 */
	public Vector3 position;
	public void setSpeedA(float speed) {
		this.speed = speed;
	}

	public final int getPositionX(byte b) {
		try {
			// The int cast drops any fraction toward zero, so 7.9 gives 7 and -7.9 gives -7.
			return (int)this.position.x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.m(").append(')').toString());
		}
	}

	public final int getDelay() {
		return -1012994365 * this.delay;
	}

	public final int getPositionZ(int i) {
		try {
			return (int)this.position.z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.d(").append(')').toString());
		}
	}

	public final int getFrame(int keyHash) {
		try {
			return 426337997 * this.frame;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.y(").append(')').toString());
		}
	}

	public final int getDelayValue(int keyHash) {
		try {
			return -1012994365 * this.delay;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.z(").append(')').toString());
		}
	}

	public final int getPositionY(int i) {
		try {
			return (int)this.position.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.b(").append(')').toString());
		}
	}

	public final float getSpeedValue(int i) {
		try {
			return this.speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.j(").append(')').toString());
		}
	}

	public final float getSpeed() {
		return this.speed;
	}

	public final int getPositionXValue() {
		return (int)this.position.x;
	}

	public final int getPositionXAlt() {
		return (int)this.position.x;
	}

	public final int getPositionYAlt() {
		return (int)this.position.y;
	}

	public final int getPositionZAlt() {
		return (int)this.position.z;
	}

	public final int getFrameValue() {
		return 426337997 * this.frame;
	}

	public final int getDelayAlt() {
		return -1012994365 * this.delay;
	}

	public void setSpeedB(float speed) {
		this.speed = speed;
	}

	public final float getSpeedAlt() {
		return this.speed;
	}

	MovingSprite(int x, int y, int z, int frame, int delay, float speed) {
		try {
			this.position = new Vector3();
			// The Vector3 must exist before set is called on it, so allocation comes first.
			this.position.set(x, y, z);
			// frame and delay are stored only in scaled form, so any direct assignment must scale
			// the same way or the getters return different numbers.
			this.frame = -2000095739 * frame;
			this.delay = -645746197 * delay;
			this.speed = speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.<init>(").append(')').toString());
		}
	}

	public void setSpeedC(float speed) {
		this.speed = speed;
	}

	public void setPosition(int x, int y, int z) {
		// Updates the shared Vector3 in place rather than replacing it.
		this.position.set(x, y, z);
	}

	public void setSpeedD(float speed, int keyHash) {
		try {
			this.speed = speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.g(").append(')').toString());
		}
	}

	public void setPositionAlt(int x, int y, int z) {
		this.position.set(x, y, z);
	}

	public void setPositionFull(int x, int y, int z, int keyCode) {
		try {
			this.position.set(x, y, z);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.x(").append(')').toString());
		}
	}

	public void setPositionB(int x, int y, int z) {
		this.position.set(x, y, z);
	}

	static final void processSequence(ComponentState script, ClientFlags opcode, ScriptState stack, byte b) {
		try {
			// Lowering the size first makes both reads below address the slot at the new scaled
			// size and the one after it.
			stack.intStackSize -= 998270742;
			script.tintColor = stack.intStack[1861835811 * stack.intStackSize] * 1376153403;
			script.modelFileIdB = stack.intStack[1 + stack.intStackSize * 1861835811] * 810727843;
			// Runs after both fields are set; setupNpcMask follows only when the scaled
			// formatVersion is 0.
			WidgetUpdater.markVisible(script, (short) 128);
			if(script.formatVersion * -1441808923 == 0) {
				LoginHelper.setupNpcMask(opcode, script, false, -2094306437);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.es(").append(')').toString());
		}
	}

	static final void playSound(ScriptState stack, int i) {
		try {
			// The decrement, by a different constant than processSequence uses, comes before the
			// reads, which pass the slot at the new scaled size and the next one to playSimple.
			stack.intStackSize -= 1497406113;
			RenderDevice2.defaultStore.playSimple(stack.intStack[stack.intStackSize * 1861835811], stack.intStack[1 + stack.intStackSize * 1861835811], -698329805);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("afa.tn(").append(')').toString());
		}
	}
}
