package unnamed;

/**
 * Stand-in for the client's programmable shader pass base, which the first commit does not hold.
 */
public abstract class ProgrammableShader {


}
