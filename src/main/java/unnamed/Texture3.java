package unnamed;

/**
 * The interface (component group) a script op acts in, as part 1's other-build copies name it
 * (TileArea.runCommand takes it from the script mode as `sampler`, FileSystem.setTextValue takes it
 * beside the component, `Coordinates`, and the script state, `ColorUtil`; its twin
 * FileSystem.dispatchIncomingPacket passes a ClientFlags in that place). No line reads a member of
 * it.
 */
public class Texture3 {
}
