package unnamed;

/**
 * Adds no members of its own to SamplerState.
 */
public interface Sprite extends SamplerState {

}
