/*
 * Stand-in for the OpenGL toolkit's compiled shader object, which the first commit does not hold:
 * GlLinkedProgram attaches an array of them to a new program by their GL ids (a missing one or an
 * id of 0 or less means no program). Here it only keeps the id it is given.
 */
package unnamed;

public class Shader {
    int shaderId;
}
