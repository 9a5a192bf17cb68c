/*
 * Rotates a matrix about the Z axis by a fixed angle held in value. Every render variant applies
 * the same rotation and never touches the camera argument. The time-based hooks are empty, so the
 * angle changes only through the setters or the buffer readers.
 */
package unnamed;
public class RollEffect extends Listener {

    float value = 0.0F;

    @Override
    public void renderShadow(
            RenderContext camera, Matrix42 matrix, Matrix4 matrix42
    ) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    RollEffect(int id, PacketBuffer buffer) {
        super(id);
        // Reads a single float as the angle; readFrom and readState use the same layout.
        value = buffer.readFloat((byte) 44);
    }

    /**
     * The int argument is ignored; this behaves like setValue.
     */
    public void setValueAt(float value, int unused) {
        this.value = value;
    }

    @Override
    public void readFrom(PacketBuffer buffer) {
        value = buffer.readFloat((byte) 47);
    }

    /**
     * Empty: the angle stays fixed whatever the delta.
     */
    @Override
    public void setSpeed(float delta, byte flag) {
    }

    @Override
    public void render(
            RenderContext camera,
            Matrix42 matrix,
            Matrix4 matrix42,
            int index
    ) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void renderOverlay(RenderContext camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void setVolume(float delta) {
    }

    @Override
    public void setOpacity(float delta) {
    }

    public RollEffect(int id, float value) {
        super(id);
        this.value = value;
    }

    @Override
    public void readState(PacketBuffer buffer, byte flag) {
        value = buffer.readFloat((byte) 98);
    }

    @Override
    public void renderBack(RenderContext camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void renderFront(RenderContext camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
