/*
 * Stand-in for the hardware toolkit's vertex layout (the description of a vertex format a toolkit
 * builds from VertexElements and binds before drawing), which the first commit does not hold. The
 * Direct3D toolkit's layout is a VertexDeclaration; nothing is asked of the layout itself.
 */
package unnamed;

public interface VertexLayout {
}
