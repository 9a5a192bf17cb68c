package unnamed;
/**
 * A fixed rotation about the z axis by value. Every draw variant applies the same rotation.
 */
public class RollEffect extends TransformEffect {

    float value = 0.0F;

    @Override
    public void drawShadow(
            Camera camera, Matrix42 matrix, Matrix4 matrix42
    ) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    /**
     * The buffer layout is a single float.
     */
    RollEffect(int id, PacketBuffer buffer) {
        super(id);
        value = buffer.readFloat((byte) 44);
    }

    /**
     * The int argument is ignored; this behaves like setValue.
     */
    public void setValueAt(float value, int unused) {
        this.value = value;
    }

    @Override
    public void readParameters(PacketBuffer buffer) {
        value = buffer.readFloat((byte) 47);
    }

    /**
     * The update methods do nothing, so value changes only through the setters or by reading
     * parameters again.
     */
    @Override
    public void updateWithFlag(float delta, byte flag) {
    }

    @Override
    public void render(
            Camera camera,
            Matrix42 matrix,
            Matrix4 matrix42,
            int index
    ) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void drawOverlay(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void advance(float delta) {
    }

    public RollEffect(int id, float value) {
        super(id);
        this.value = value;
    }

    @Override
    public void decode(PacketBuffer buffer, byte flag) {
        value = buffer.readFloat((byte) 98);
    }

    @Override
    public void drawOutline(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    @Override
    public void draw(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, value);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
