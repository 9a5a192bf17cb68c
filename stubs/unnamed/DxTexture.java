package unnamed;

/**
 * Stand-in for the client's Direct3D 2D texture, which the first commit does not hold.
 */
public class DxTexture extends BufferBase {


}
