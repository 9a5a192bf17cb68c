/*
 * Stand-in for the renderer toolkit's parsed effect file, which the first commit does not hold:
 * the parameter locations and the pass flags a shader technique is built from. Platform's
 * parseProgram returns it; nothing here reads an effect file, so both lists stay empty.
 */
package unnamed;

public class ProgramData {
    final MapLocation[] parameters;
    final PassSource[] passes;

    ProgramData(MapLocation[] parameters, PassSource[] passes) {
        this.parameters = parameters;
        this.passes = passes;
    }
}
