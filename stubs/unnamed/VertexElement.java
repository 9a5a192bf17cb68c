/*
 * Stand-in for the hardware toolkit's vertex element (one attribute of a vertex format), which the
 * first commit does not hold; RenderDevice passes arrays of them to its VertexDeclaration. No
 * member of it is read.
 */
package unnamed;

public class VertexElement {
}
