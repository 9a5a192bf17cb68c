/*
 * Reads one component from a packet buffer and gives the hooks that its subclasses fill in.
 * readComponent reads an unsigned byte, maps it to a Language, and switches on that type's index
 * to pick a subclass. Each subclass is built from the same buffer, and this base constructor reads
 * an unsigned short into typeIndex first. Subclasses supply update, onStart, onStop and onTick,
 * while the base answers true for the draw, keep-alive, skip and ready checks. The file also holds
 * two script handlers on ScriptState and a byte array copy that accepts null.
 */
package unnamed;

public abstract class ComponentBase {
	public final int typeIndex;

	/**
	 * A type with no case (9, 12, 27, or any value above 30) leaves component null, and that null
	 * is returned to the caller.
	 */
	static ComponentBase readComponent(PacketBuffer buffer) {
		Language type = Language.fromId(buffer.readUnsignedByte((byte) 88));
		ComponentBase component = null;
		switch(type.index * -522775425) {
		case 0:
			component = new PlainComponent(buffer);
			break;
		case 1:
			component = new ObjectHolder(buffer);
			break;
		case 2:
			component = new ScriptSlotAction(buffer);
			break;
		case 3:
			component = new StaticComponent(buffer);
			break;
		case 4:
			// ViewportRegion serves four type values, told apart only by its two int arguments: 4
			// gives (1,0), 16 gives (0,0), 18 gives (1,1) and 30 gives (0,1).
			component = new ViewportRegion(buffer, 1, 0);
			break;
		case 5:
			component = new ParamComponent(buffer);
			break;
		case 6:
			component = new OffsetComponent(buffer);
			break;
		case 7:
			component = new ClientStatusTask(buffer);
			break;
		case 8:
			component = new GroupCommand(buffer);
			break;
		case 10:
			component = new ExtendedComponent(buffer);
			break;
		case 11:
			// LinkedSetting serves two type values: 11 passes false and 25 passes true.
			component = new LinkedSetting(buffer, false);
			break;
		case 13:
			component = new WidgetComponent(buffer);
			break;
		case 14:
			component = new ClientResetState(buffer);
			break;
		case 15:
			component = new ClientStateSync(buffer);
			break;
		case 16:
			component = new ViewportRegion(buffer, 0, 0);
			break;
		case 17:
			component = new ValueFormatter(buffer);
			break;
		case 18:
			component = new ViewportRegion(buffer, 1, 1);
			break;
		case 19:
			component = new LayeredComponent(buffer);
			break;
		case 20:
			component = new PackedComponent(buffer);
			break;
		case 21:
			component = new QueuedComponent(buffer);
			break;
		case 22:
			component = new AnimationEffect(buffer);
			break;
		case 23:
			component = new SoundCue(buffer);
			break;
		case 24:
			component = new TintedPanel(buffer);
			break;
		case 25:
			component = new LinkedSetting(buffer, true);
			break;
		case 26:
			component = new ModelSlot(buffer);
			break;
		case 28:
			component = new CompactComponent(buffer);
			break;
		case 29:
			component = new MappedComponent(buffer);
			break;
		case 30:
			component = new ViewportRegion(buffer, 0, 1);
		}

		return component;
	}

	public abstract void update(int value);

	void onSetup(int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.d(" + ')');
		}
	}

	/**
	 * Java runs this before any subclass constructor body, so this short is read from the buffer
	 * before any field the subclass reads.
	 */
	ComponentBase(PacketBuffer buffer) {
		try {
			this.typeIndex = buffer.readUnsignedShort(-1057506604) * 1824651875;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.<init>(" + ')');
		}
	}

	/**
	 * The base answers true for this and for keepAlive, canSkip and isReady; a subclass may
	 * override any of them.
	 */
	boolean canDraw() {
		return true;
	}

	public abstract void onStart();

	public abstract void onStop();

	boolean keepAlive() {
		return true;
	}

	boolean canSkip() {
		return true;
	}

	public abstract void onTick();

	void onReset() {
	}

	boolean isReady(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.y(" + ')');
		}
	}

	/**
	 * Pushes 1 if the current state of the active queue is rotated, else 0. ctx must be nonzero
	 * whenever script.secondary or state.rotated is true, or an IllegalStateException is thrown.
	 */
	final static void pushCheckedFlag(ScriptState script, byte ctx) {
		try {
			TileCursor selected;
			if (script.secondary) {
				if (ctx == 0) {
					throw new IllegalStateException();
				}

				selected = script.secondaryQueue;
			} else {
				selected = script.primaryQueue;
			}

			TileCursor frame = selected;
			ComponentState state = frame.current;
			int[] stack = script.intStack;
			// intStackSize is advanced before the index is taken, so minus one selects the newly
			// claimed top slot.
			int slot = (script.intStackSize += 499135371) * 1861835811 - 1;
			int flag;
			if (state.rotated) {
				if (ctx == 0) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			stack[slot] = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.ou(" + ')');
		}
	}

	final static void flushDeferred(ScriptState script, int ctx) {
		try {
			ValueFormatter.flushPending((byte) -52);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.aij(" + ')');
		}
	}

	/**
	 * A null source gives null. Any other array, even an empty one, gives a new array of the same
	 * length, so later writes to the copy leave the source unchanged.
	 */
	public static byte[] copyBytes(byte[] source, byte dummy) {
		try {
			if (null == source) {
				return null;
			} else {
				byte[] copy = new byte[source.length];
				System.arraycopy(source, 0, copy, 0, source.length);
				return copy;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ey.m(" + ')');
		}
	}

	/**
	 * readComponent as its callers name it, with their dummy last argument.
	 */
	static ComponentBase createByType(PacketBuffer buffer, int dummy) {
		return readComponent(buffer);
	}

	/**
	 * The state FileSystem.pushWidgetHidden tests for 0. Nothing calls that op and no line shows
	 * which state it is, so it gives 0.
	 */
	int getState(int dummy) {
		return 0;
	}
}
