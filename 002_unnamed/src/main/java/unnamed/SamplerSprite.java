package unnamed;

/**
 * Adds no members of its own to SamplerState.
 */
public interface SamplerSprite extends SamplerState {

}
