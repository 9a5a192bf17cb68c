/*
 * Abstract base for effects that a slot identifies, with per-frame update, several draw passes and
 * packet decoding left to subclasses. The static factory create picks the concrete subclass from
 * an EffectType and hands it the packet buffer to read.
 */
package unnamed;
public abstract class Effect extends LinkNode2 {

	public int slot;

	public abstract void update(float f);

	public abstract void updateWithFlag(float time, byte flag);

	public abstract void render(RenderContext camera, Matrix42 perspective, Matrix4 world, int flag);

	public abstract void decode(PacketBuffer buffer, byte flag);

	/**
	 * Only PARTICLE and MODEL are handled. Any other type, including null, falls through to return
	 * null, so callers must check the result.
	 */
	public static Effect create(int slot, EffectType type, PacketBuffer buffer) {
		if (type == EffectType.PARTICLE)
			return new ParticleEffect(slot, buffer);
		else if (EffectType.MODEL == type)
			return new ModelEffect(slot, buffer);
		return null;
	}

	public abstract void advance(float f);

	public abstract void draw(RenderContext camera, Matrix42 perspective, Matrix4 world);

	public abstract void drawOverlay(RenderContext camera, Matrix42 perspective, Matrix4 world);

	public abstract void drawShadow(RenderContext camera, Matrix42 perspective, Matrix4 world);

	public abstract void drawOutline(RenderContext camera, Matrix42 perspective, Matrix4 world);

	Effect(int slot) {
		// The field holds slot multiplied by a fixed constant, not the raw slot value.
		this.slot = slot * 1961053181;
	}

	public abstract void readParameters(PacketBuffer buffer);

	static final void executeScriptOp(ScriptState scriptState, byte dummy) {
		// The stack size is lowered before it is used as an index, so this pops the top int entry
		// off the script stack.
		int hash = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ComponentState widget = ConfigStateLogin.getConfigEntry(hash, 1428588449);
		// The high 16 bits of the popped value pick the flags entry, while the full value looks up
		// the component.
		ClientFlags clientFlags = HandlerTable.clientFlags[hash >> 16];
		ClientRequestQueue.setStringValue(widget, clientFlags, scriptState, -1211071964);
	}
}
