package unnamed;

/**
 * An interface (component group) as the part-1 script ops of another revision name it:
 * FileSystem.setTextValue takes it beside the component (Coordinates) and the script state
 * (ColorUtil) of that revision. In this revision it is ClientFlags (FileSystem's twin op
 * dispatchIncomingPacket takes a ClientFlags in its place, and TileArea.runCommand reads it from
 * the script mode's level). No line calls setTextValue, creates one or reads a member of it.
 */
public class Texture3 {
}
