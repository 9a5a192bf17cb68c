package unnamed;

/**
 * The interface (component group) a script op acts in, as FileSystem.setTextValue names it beside
 * the component (`Coordinates`) and the script state (`ColorUtil`), another build's names. Its
 * twins show it is ClientFlags: TileArea.runCommand takes it from the script mode's `level`, as
 * FileSystem.dispatchIncomingPacket does; but setTextValue's line also carries the shell part's
 * two undeclared names, so it keeps this one until that line is settled. No line calls
 * setTextValue, and no line reads a member of this class.
 */
public class Texture3 {
}
