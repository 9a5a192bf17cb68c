/*
 * Applies a sine-driven oscillation along or about one axis to a camera and a transform matrix. A
 * reader fills three parameters from a PacketBuffer in the order axis, amplitude and speed. The
 * update methods advance phase by speed times delta, and each draw method turns the current phase
 * into amplitude times sin(phase). Translation axes shift both the camera coordinate and the
 * matrix, while rotation axes only rotate the matrix. The draw methods never change phase, so
 * calling several of them in one frame applies the same offset each time.
 */
package unnamed;
public class OscillationEffect extends TransformEffect {

    /**
     * Chooses one of six branches in every draw method; a value matching none of them leaves the
     * camera and the matrix untouched.
     */
    CacheHolder axis;
    float amplitude;
    float speed;
    /**
     * Grows without bound as updates accumulate; sin accepts any size, though the float precision
     * of the angle drops as it gets large.
     */
    float phase = 0.0F;

    @Override
    public void drawShadow(
            Camera camera, Matrix42 matrix, Matrix4 matrix42
    ) {
        // With amplitude 2 and phase π/2, sine is 1 and offset is 2; at phase 0 the offset is 0.
        float sine = (float) Math.sin(phase);
        float offset = amplitude * sine;
        if (axis == CacheHolder.TRANSLATE_X) {
            // camera coordinates are stored multiplied by a constant: decode, add, re-encode
            camera.x = (int) (1831499207 * camera.x + offset) * 402701303;
            // The matrix gets the exact float offset, but the camera coordinate is cast to int and
            // loses the fractional part: a decoded x of 10 with offset 0.7 stays 10.
            matrix.translate(offset, 0.0F, 0.0F);
        } else if (CacheHolder.TRANSLATE_Y == axis) {
            camera.y = (int) (camera.y * -1099081029 + offset) * 754440819;
            matrix.translate(0.0F, offset, 0.0F);
        } else if (CacheHolder.TRANSLATE_Z == axis) {
            camera.z = 1526370395 * (int) (offset + camera.z * -1006624813);
            matrix.translate(0.0F, 0.0F, offset);
        } else if (CacheHolder.ROTATE_X == axis) {
            // Rotation branches use offset as the angle and leave the camera alone.
            matrix.rotateAxisAngle(1.0F, 0.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Y) {
            matrix.rotateAxisAngle(0.0F, 1.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Z) {
            matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, offset);
        }
    }

    /**
     * Phase is not taken from the arguments, so a new effect always starts at zero.
     */
    public OscillationEffect(int id, CacheHolder axis, float amplitude, float speed) {
        super(id);
        this.axis = axis;
        this.amplitude = amplitude;
        this.speed = speed;
    }

    @Override
    public void decode(PacketBuffer buffer, byte flag) {
        // Reads the axis id byte and then two floats; phase is kept, so decoding again does not
        // restart the oscillation.
        axis = CacheHolders.forId(buffer.readUnsignedByte((byte) 56), (byte) -102);
        amplitude = buffer.readFloat((byte) 52);
        speed = buffer.readFloat((byte) 117);
    }

    @Override
    public void advance(float delta) {
        // A negative speed or delta runs the oscillation backwards.
        phase += speed * delta;
    }

    @Override
    public void drawOverlay(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        // Same offset and branching as drawShadow; matrix42 is not used.
        float sine = (float) Math.sin(phase);
        float offset = amplitude * sine;
        if (axis == CacheHolder.TRANSLATE_X) {
            camera.x = (int) (1831499207 * camera.x + offset) * 402701303;
            matrix.translate(offset, 0.0F, 0.0F);
        } else if (CacheHolder.TRANSLATE_Y == axis) {
            camera.y = (int) (camera.y * -1099081029 + offset) * 754440819;
            matrix.translate(0.0F, offset, 0.0F);
        } else if (CacheHolder.TRANSLATE_Z == axis) {
            camera.z = 1526370395 * (int) (offset + camera.z * -1006624813);
            matrix.translate(0.0F, 0.0F, offset);
        } else if (CacheHolder.ROTATE_X == axis) {
            matrix.rotateAxisAngle(1.0F, 0.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Y) {
            matrix.rotateAxisAngle(0.0F, 1.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Z) {
            matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, offset);
        }
    }

    /**
     * Same stream layout as decode, with phase starting at zero.
     */
    OscillationEffect(int id, PacketBuffer buffer) {
        super(id);
        axis = CacheHolders.forId(buffer.readUnsignedByte((byte) 104), (byte) -112);
        amplitude = buffer.readFloat((byte) 36);
        speed = buffer.readFloat((byte) 35);
    }

    @Override
    public void readParameters(PacketBuffer buffer) {
        // Same layout as decode: axis byte, then amplitude, then speed.
        axis = CacheHolders.forId(buffer.readUnsignedByte((byte) 95), (byte) -23);
        amplitude = buffer.readFloat((byte) 12);
        speed = buffer.readFloat((byte) 81);
    }

    @Override
    public void update(float delta) {
        // Same accumulation as advance; a speed of 0 freezes the phase.
        phase += speed * delta;
    }

    @Override
    public void drawOutline(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        float sine = (float) Math.sin(phase);
        float offset = amplitude * sine;
        if (axis == CacheHolder.TRANSLATE_X) {
            camera.x = (int) (1831499207 * camera.x + offset) * 402701303;
            matrix.translate(offset, 0.0F, 0.0F);
        } else if (CacheHolder.TRANSLATE_Y == axis) {
            camera.y = (int) (camera.y * -1099081029 + offset) * 754440819;
            matrix.translate(0.0F, offset, 0.0F);
        } else if (CacheHolder.TRANSLATE_Z == axis) {
            camera.z = 1526370395 * (int) (offset + camera.z * -1006624813);
            matrix.translate(0.0F, 0.0F, offset);
        } else if (CacheHolder.ROTATE_X == axis) {
            matrix.rotateAxisAngle(1.0F, 0.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Y) {
            matrix.rotateAxisAngle(0.0F, 1.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Z) {
            matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, offset);
        }
    }

    @Override
    public void updateWithFlag(float delta, byte flag) {
        // The flag argument has no effect.
        phase += speed * delta;
    }

    @Override
    public void render(Camera camera, Matrix42 matrix, Matrix4 matrix42, int index) {
        // The index argument has no effect on the result.
        float sine = (float) Math.sin(phase);
        float offset = amplitude * sine;
        if (axis == CacheHolder.TRANSLATE_X) {
            camera.x = (int) (1831499207 * camera.x + offset) * 402701303;
            matrix.translate(offset, 0.0F, 0.0F);
        } else if (CacheHolder.TRANSLATE_Y == axis) {
            camera.y = (int) (camera.y * -1099081029 + offset) * 754440819;
            matrix.translate(0.0F, offset, 0.0F);
        } else if (CacheHolder.TRANSLATE_Z == axis) {
            camera.z = 1526370395 * (int) (offset + camera.z * -1006624813);
            matrix.translate(0.0F, 0.0F, offset);
        } else if (CacheHolder.ROTATE_X == axis) {
            matrix.rotateAxisAngle(1.0F, 0.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Y) {
            matrix.rotateAxisAngle(0.0F, 1.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Z) {
            matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, offset);
        }
    }

    @Override
    public void draw(Camera camera, Matrix42 matrix, Matrix4 matrix42) {
        // Translation changes the caller's camera in place, so calling this twice per frame adds
        // the offset twice.
        float sine = (float) Math.sin(phase);
        float offset = amplitude * sine;
        if (axis == CacheHolder.TRANSLATE_X) {
            camera.x = (int) (1831499207 * camera.x + offset) * 402701303;
            matrix.translate(offset, 0.0F, 0.0F);
        } else if (CacheHolder.TRANSLATE_Y == axis) {
            camera.y = (int) (camera.y * -1099081029 + offset) * 754440819;
            matrix.translate(0.0F, offset, 0.0F);
        } else if (CacheHolder.TRANSLATE_Z == axis) {
            camera.z = 1526370395 * (int) (offset + camera.z * -1006624813);
            matrix.translate(0.0F, 0.0F, offset);
        } else if (CacheHolder.ROTATE_X == axis) {
            matrix.rotateAxisAngle(1.0F, 0.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Y) {
            matrix.rotateAxisAngle(0.0F, 1.0F, 0.0F, offset);
        } else if (axis == CacheHolder.ROTATE_Z) {
            matrix.rotateAxisAngle(0.0F, 0.0F, 1.0F, offset);
        }
    }
}
