package unnamed;

/**
 * The loading bar's middle sprite group id, stored multiplied by the inverse of 702022729; the
 * client-state restore op (ParticleEmitter.restoreClientState) sets it and
 * LinkableNode.drawLabeledBar loads the sprite from it.
 */
public class GameState {

	public static int spriteCountTotal;
}
