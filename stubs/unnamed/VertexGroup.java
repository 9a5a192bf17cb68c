/*
 * Stand-in for the toolkit's light (colour lookup) texture, which the first commit does not hold:
 * RenderSurface.createVertexGroup/createIndexGroup(int[]) build one from a 256x16 table of pixels,
 * and blendVertexGroups/mixVertexGroups/lerpVertexGroups take up to three of them with weights.
 * The scene keeps them in a cache and hands them back; it reads nothing from them.
 */
package unnamed;

public class VertexGroup {
}
