package unnamed;

/**
 * Marker type that adds no members to SamplerState.
 */
public interface AudioSink extends SamplerState {
}
