/*
 * Keeps one render configuration active at a time from a table filled in the constructor, and
 * switches only when the requested state changes. activeState holds the table index, with the top
 * bit set when the flag was requested. activeX and activeY cache the last parameters so that
 * setParameters runs only when they differ. setState, setMode and switchMode share identical
 * logic, as do applyState and applyMode, which forward to the active config.
 */
package unnamed;
public class RenderStateController {
	GlRenderConfig[] configs;
	StateRenderConfig stateConfig;
	/**
	 * 0 means no config is active.
	 */
	int activeState;
	int activeX;
	GlContext context;
	int activeY;
	TextureSet textureSet;
	
	RenderStateController(GlContext toolkit) {
		activeX = 0;
		activeY = 0;
		activeState = 0;
		context = toolkit;
		textureSet = new TextureSet(toolkit);
		// Slots 0 and 10 to 15 stay null, so only indices 1 to 9 are valid for lookups such as
		// isStateActive.
		configs = new GlRenderConfig[16];
		configs[1] = new PlainRenderConfig(toolkit);
		configs[2] = new TexturedRenderConfig(toolkit, textureSet);
		configs[4] = new ExtendedTexturedConfig(toolkit, textureSet);
		configs[5] = new LayeredTexturedConfig(toolkit, textureSet);
		configs[6] = new AuxiliaryRenderConfig(toolkit);
		configs[7] = new OverlayRenderConfig(toolkit);
		stateConfig = new StateRenderConfig(toolkit);
		configs[3] = stateConfig;
		configs[8] = new OptionalTexturedConfig(toolkit, textureSet);
		configs[9] = new SecondaryTexturedConfig(toolkit, textureSet);
		// fall back to simpler configurations when the optional ones are unsupported
		if (!configs[8].isSupported())
			configs[8] = configs[4];
		// This check runs after slot 8 is settled, so an unsupported slot 9 may end up sharing the
		// config from slot 4.
		if (!configs[9].isSupported())
			configs[9] = configs[8];
	}

	boolean isStateActive(int state) {
		return configs[state].isSupported();
	}

	void setState(int state, int x, int y, boolean flag, boolean extended) {
		extended &= context.supportsExtendedStates();
		// Without extended support, states 4, 8 and 9 degrade to 2; for state 4 the y parameter is
		// also replaced by x, so (4, 5, 7) becomes (2, 5, 5).
		if (!extended && (state == 4 || state == 8 || state == 9)) {
			if (state == 4)
				y = x;
			state = 2;
		}
		if (state != 0 && flag)
			state |= 0x80000000;
		// The flag bit is part of the compared value, so toggling the flag alone forces a full
		// switch. For example, an active 0x80000002 against a request of 2 with flag false
		// disables and re-enables the same config.
		if (activeState != state) {
			if (activeState != 0)
				configs[activeState & 0x7fffffff].disable();
			if (state != 0) {
				configs[state & 0x7fffffff].enable(flag);
				configs[state & 0x7fffffff].refresh(flag);
				configs[state & 0x7fffffff].setParameters(x, y);
			}
			activeState = state;
			activeX = x;
			activeY = y;
		} else if (activeState != 0) {
			configs[activeState & 0x7fffffff].refresh(flag);
			if (activeX != x || activeY != y) {
				configs[activeState & 0x7fffffff].setParameters(x, y);
				activeX = x;
				activeY = y;
			}
		}
	}

	boolean applyState(Texture2 texture, int index) {
		if (activeState == 0)
			return false;
		configs[activeState & 0x7fffffff].apply(texture, index);
		return true;
	}

	boolean isHandlerActive(int state) {
		return configs[state].isSupported();
	}

	void setMode(int state, int x, int y, boolean flag, boolean extended) {
		extended &= context.supportsExtendedStates();
		if (!extended && (state == 4 || state == 8 || state == 9)) {
			if (state == 4)
				y = x;
			state = 2;
		}
		if (state != 0 && flag)
			state |= 0x80000000;
		if (activeState != state) {
			if (activeState != 0)
				configs[activeState & 0x7fffffff].disable();
			if (state != 0) {
				configs[state & 0x7fffffff].enable(flag);
				configs[state & 0x7fffffff].refresh(flag);
				configs[state & 0x7fffffff].setParameters(x, y);
			}
			activeState = state;
			activeX = x;
			activeY = y;
		} else if (activeState != 0) {
			configs[activeState & 0x7fffffff].refresh(flag);
			if (activeX != x || activeY != y) {
				configs[activeState & 0x7fffffff].setParameters(x, y);
				activeX = x;
				activeY = y;
			}
		}
	}

	boolean applyMode(Texture2 texture, int index) {
		if (activeState == 0)
			return false;
		configs[activeState & 0x7fffffff].apply(texture, index);
		return true;
	}

	void switchMode(int state, int x, int y, boolean flag, boolean extended) {
		extended &= context.supportsExtendedStates();
		if (!extended && (state == 4 || state == 8 || state == 9)) {
			if (state == 4)
				y = x;
			state = 2;
		}
		if (state != 0 && flag)
			state |= 0x80000000;
		if (activeState != state) {
			if (activeState != 0)
				configs[activeState & 0x7fffffff].disable();
			if (state != 0) {
				configs[state & 0x7fffffff].enable(flag);
				configs[state & 0x7fffffff].refresh(flag);
				configs[state & 0x7fffffff].setParameters(x, y);
			}
			activeState = state;
			activeX = x;
			activeY = y;
		} else if (activeState != 0) {
			configs[activeState & 0x7fffffff].refresh(flag);
			if (activeX != x || activeY != y) {
				configs[activeState & 0x7fffffff].setParameters(x, y);
				activeX = x;
				activeY = y;
			}
		}
	}
}
