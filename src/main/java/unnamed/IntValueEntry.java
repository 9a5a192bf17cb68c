/*
 * Instances carry one unsigned-short value decoded from a PacketBuffer and pass it to
 * VarStore.removeExtra when applied. The static members are script helpers. getTypes returns a
 * fixed list of ModeValue constants. applyModelTransform pops camera parameters from a ScriptState
 * and, for the ALT camera type, builds a rotation and sets up the scene's Camera with it.
 */
package unnamed;

public class IntValueEntry extends SyncEntry {
    int count;
    final ScriptRunner4 owner;

    @Override
    void read(final PacketBuffer buffer) {
        // count holds the read value times a constant, and apply multiplies it by a second
        // constant before calling removeExtra.
        this.count = buffer.readUnsignedShort(-1000498674) * -1206812821;
    }

    @Override
    void decodeIndexed(final PacketBuffer buffer, final int n) {
        try {
            this.count = buffer.readUnsignedShort(-1960037908) * -1206812821;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alj.m(" + ')');
        }
    }

    @Override
    void apply(final VarStore varStore, final int n) {
        try {
            varStore.removeExtra(this.count * -1958759101, (byte) 41);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alj.b(" + ')');
        }
    }

    @Override
    void parse(final PacketBuffer buffer) {
        this.count = buffer.readUnsignedShort(1956169558) * -1206812821;
    }

    IntValueEntry(final ScriptRunner4 owner) {
        super();
        try {
            this.owner = owner;
            this.count = 1206812821;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alj.<init>(" + ')');
        }
    }

    @Override
    void load(final PacketBuffer buffer) {
        this.count = buffer.readUnsignedShort(876340243) * -1206812821;
    }

    @Override
    void applyTo(final VarStore varStore) {
        varStore.removeExtra(this.count * -1958759101, (byte) 47);
    }

    public static ModeValue[] getTypes(final int n) {
        try {
            // Builds a new array on each call, in the order THIRD_MODE, DEFAULT_MODE, FIRST_MODE,
            // so a caller may change it without affecting later calls.
            return new ModeValue[] { ModeValue.THIRD_MODE, ModeValue.DEFAULT_MODE, ModeValue.FIRST_MODE };
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alj.m(" + ')');
        }
    }

    // Pops seven script values: position, pitch, yaw, a flag and an option.
    static final void applyModelTransform(final ScriptState scriptState, final RenderState renderState, final int n) {
        try {
            // The values are read upward from the lowered size, so the argument order is position
            // X, Y, Z, pitch, yaw, flag, option. They stay popped even when the method returns
            // early.
            scriptState.intStackSize -= -801019699;
            final int posX = scriptState.intStack[scriptState.intStackSize * 1861835811];
            final int posY = scriptState.intStack[scriptState.intStackSize * 1861835811 + 1];
            final int posZ = scriptState.intStack[2 + scriptState.intStackSize * 1861835811];
            final int pitch = scriptState.intStack[3 + scriptState.intStackSize * 1861835811];
            final int yaw = scriptState.intStack[4 + scriptState.intStackSize * 1861835811];
            final boolean enabled = scriptState.intStack[5 + scriptState.intStackSize * 1861835811] == 1;
            final int option = scriptState.intStack[6 + scriptState.intStackSize * 1861835811];
            // For any other controller type the method does nothing more, except that n below
            // -951303873 throws instead, wrapped by ErrorWrapper.
            if (CameraManager.sceneLoader.getControllerType(1507050402) != CameraType.ALT) {
                if (n >= -951303873) {
                    return;
                }
                throw new RuntimeException();
            }
            else {
                final Camera controller = (Camera)CameraManager.sceneLoader.getMover(432664910);
                final Mesh mesh = new Mesh();
                final Mesh mesh2 = new Mesh();
                // Angles use 16384 units per full turn: a yaw of 4096 gives 2π·4096/16384 = π/2
                // radians about the Y axis.
                mesh.setAxisAngle(0.0f, 1.0f, 0.0f, (float)(3.141592653589793 * yaw * 2.0 / 16384.0));
                final Vector3 vector3 = new Vector3(1.0f, 0.0f, 0.0f);
                // The X axis turned by the yaw becomes the pitch axis, so the pitch tilts relative
                // to the yawed heading; multiplying mesh by mesh2 combines both rotations.
                vector3.rotate(mesh);
                vector3.normalize();
                mesh2.setFromVectorAngle(vector3, (float)(3.141592653589793 * pitch * 2.0 / 16384.0));
                mesh.multiply(mesh2);
                final WorldPoint basePoint = client.world.getBase((byte)2);
                // Shifting left by 9 multiplies the base point coordinates by 512, giving the
                // offsets passed to setUp.
                final int baseX = 1975889939 * basePoint.x << 9;
                final int baseY = 1309947227 * basePoint.y << 9;
                // With a null renderState nothing is set up, though the stack values have already
                // been consumed.
                if (renderState != null) {
                    controller.setUp(renderState, new Vector3(posX, posY, posZ), mesh, enabled, option, client.world.getActiveScene((byte)23).tileHeights, client.world.getTerrain(856179245), baseX, baseY, (byte)58);
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "alj.ajq(" + ')');
        }
    }
}
