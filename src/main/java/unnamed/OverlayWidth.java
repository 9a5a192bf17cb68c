package unnamed;

/**
 * The position mode GameConstants' area sounds are spawned with: MIRRORED, as their twins in
 * ScriptBytecode (FontSet.PRIMARY, see EffectManager.FONT_SET_MODE) and the other players' sounds.
 */
public class OverlayWidth {

	static final PositionMode DEFAULT = PositionMode.MIRRORED;
}
