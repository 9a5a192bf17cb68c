/*
 * Describes a projectile read from a PacketBuffer and launches a new one each time onStart,
 * update, onTick or onStop runs. Each end of the flight is either fixed coordinates from the
 * stream or the live x/z position of an ArchiveLoader entry; the constructor's sourceType and
 * targetType choose this for each end. Every launch builds a Projectile in the world scene
 * starting at client.cycle, aims it at the target with moveTowards, and appends it to
 * client.projectiles wrapped in a RadixParser. keepAlive, isReady, canDraw and canSkip report
 * whether the ModelDefinition for textureId is loaded and its animation's pendingRef entry is
 * ready.
 */
package unnamed;

public class ViewportRegion extends ComponentBase {

    /**
     * Read from the stream only when both ends are fixed, otherwise set to a constant; launches
     * copy it into endX on the fixed-source branch.
     */
    final int regionY;
    /**
     * Low 16 bits of the fixed source's packed int; after scaling, 256 is added to give originY.
     */
    final int regionGroup;
    final int regionRow;
    /**
     * Source entry index into ArchiveLoader.entries when the source is an entity; in both modes
     * its term plus 1 is also passed to Projectile.
     */
    final int planeLink;
    /**
     * High 16 bits of the fixed source's packed int; through its sign it also switches between a
     * fixed and an entity source.
     */
    final int levelLink;
    static final int kindA = 0;
    final int regionX;
    /**
     * Target entry index when the target is an entity; its sign picks a fixed or an entity target,
     * and its term plus 1 goes to Projectile.
     */
    final int regionZ;
    /**
     * The high and low 16 bits of the fixed target's packed int become rowOffset and regionRow.
     */
    final int rowOffset;
    final int spanV;
    final int spanH;
    /**
     * Read as an unsigned short; it keys pendingMenu for the readiness checks and is Projectile's
     * second argument.
     */
    final int textureId;
    /**
     * Read with readMedium; its term is added to client.cycle to give the end cycle (for example
     * 1000 + 30 = 1030), which both Projectile and moveTowards receive.
     */
    final int sizeS;
    static final int kindB = 1;
    final int lengthF;

    static ComponentState renderSource;

    @Override
    public void onStart() {
        int originX;
        int originY;
        int endX;
        // A non-negative levelLink selects the fixed source from the stream, with regionY as the
        // level. Otherwise the source is the x/z position and plane (layerIndex) of entries[planeLink].
        if (-2061089855 * this.levelLink >= 0) {
            originX = this.levelLink * 1283949056 + 256;
            originY = this.regionGroup * -1909871104 + 256;
            endX = this.regionY * 712422421;
        } else {
            RenderState sourceState =
                ArchiveLoader.entries[this.planeLink * 569048709].getState((byte) 1);
            Vector3 vector = sourceState.getWorldTransform().transform;
            // The int casts truncate the transform's float x and z toward zero; y plays no part in
            // the start point.
            originX = (int) vector.x;
            originY = (int) vector.z;
            endX = sourceState.layerIndex;
        }
        int targetX;
        int targetY;
        // A negative regionZ selects the fixed target from rowOffset and regionRow.
        // Otherwise the target is the x/z position of entries[regionZ].
        if (this.regionZ * -323063681 < 0) {
            targetX = this.rowOffset * -1133394432 + 256;
            targetY = this.regionRow * 1882953216 + 256;
        } else {
            RenderState state =
                ArchiveLoader.entries[this.regionZ * -323063681].getState((byte) 1);
            Vector3 vector = state.getWorldTransform().transform;
            targetX = (int) vector.x;
            targetY = (int) vector.z;
            // The target's plane is used only when the source gave a negative one.
            if (endX < 0) endX = state.layerIndex;
        }
        // Shifting left by 2 multiplies by 4, so a spanV term of 5 gives endZ 20; regionX and
        // spanH are scaled the same way below.
        int endZ = this.spanV * 1662588305 << 2;
        // endX fills both the third and the fourth argument; with a fixed target, a negative endX
        // reaches Projectile unchanged.
        Projectile projectile = new Projectile(client.world.getScene(-1052578589),
            this.textureId * 932294397, endX, endX, originX, originY, this.regionX * -906357915 << 2,
            client.cycle, client.cycle + this.sizeS * -541503251,
            this.lengthF * -612570905, endZ, this.planeLink * 569048709 + 1,
            this.regionZ * -323063681 + 1, this.spanH * -1502551895 << 2, false, 0, 0);
        // moveTowards gets the same end cycle as the constructor, so the flight to the target is
        // timed to the projectile's own end cycle.
        projectile.moveTowards(targetX, targetY, this.spanH * -1502551895 << 2,
            client.cycle + this.sizeS * -541503251, 490656265);
        // Nothing checks for an earlier launch, so each hook call appends a further projectile;
        // calling onStart and then onTick gives two.
        client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
    }

    @Override
    public void update(int guard) {
        try {
            // Same computation as onStart, except that any RuntimeException, such as an entries
            // index out of range, is rethrown through ErrorWrapper.
            int originX;
            int originY;
            int endX;
            if (this.levelLink * -2061089855 >= 0) {
                originX = this.levelLink * 1283949056 + 256;
                originY = this.regionGroup * -1909871104 + 256;
                endX = this.regionY * 712422421;
            } else {
                // Entry state is read at call time, so an entity that has moved since the previous
                // hook gives a new start point.
                RenderState sourceState =
                    ArchiveLoader.entries[this.planeLink * 569048709].getState((byte) 1);
                Vector3 vector = sourceState.getWorldTransform().transform;
                originX = (int) vector.x;
                originY = (int) vector.z;
                endX = sourceState.layerIndex;
            }
            int targetX;
            int targetY;
            if (this.regionZ * -323063681 < 0) {
                targetX = this.rowOffset * -1133394432 + 256;
                targetY = this.regionRow * 1882953216 + 256;
            } else {
                RenderState state =
                    ArchiveLoader.entries[this.regionZ * -323063681].getState((byte) 1);
                Vector3 vector = state.getWorldTransform().transform;
                targetX = (int) vector.x;
                targetY = (int) vector.z;
                if (endX < 0) endX = state.layerIndex;
            }
            int endZ = this.spanV * 1662588305 << 2;
            Projectile projectile =
                new Projectile(client.world.getScene(-1052578589),
                    this.textureId * 932294397, endX, endX, originX, originY,
                    this.regionX * -906357915 << 2, client.cycle,
                    client.cycle + this.sizeS * -541503251,
                    this.lengthF * -612570905, endZ,
                    this.planeLink * 569048709 + 1,
                    this.regionZ * -323063681 + 1,
                    this.spanH * -1502551895 << 2, false, 0, 0);
            projectile.moveTowards(targetX, targetY, this.spanH * -1502551895 << 2,
                client.cycle + this.sizeS * -541503251, 1072047294);
            client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ack.b(" + ')');
        }
    }

    ViewportRegion(PacketBuffer buffer, int sourceType, int targetType) {
        super(buffer);
        try {
            // A sourceType of 0 reads the source as one packed int; any other value reads the
            // source entry index as an unsigned short instead.
            if (0 == sourceType) {
                int packed = buffer.readIntBEu(527886745);
                // Example: packed 3276864 = 50 * 65536 + 64 splits into a high part of 50 for
                // levelLink and a low part of 64 for regionGroup. The >>> shift keeps the high
                // part unsigned even when bit 31 is set.
                this.levelLink = (packed >>> 16) * 1242287169;
                this.regionGroup = 948772583 * (packed & 65535);
                this.planeLink = -896748109;
            } else {
                // An entity source stores constants in levelLink and regionGroup, and these decide
                // which source branch a launch takes.
                this.levelLink = -1242287169;
                this.regionGroup = -948772583;
                this.planeLink = buffer
                    .readUnsignedShort(-370872106) * 896748109;
            }
            // targetType works the same way for the target: 0 reads a packed int into rowOffset
            // and regionRow, and anything else reads the entry index into regionZ.
            if (targetType == 0) {
                int packed = buffer.readIntBEu(-31980490);
                this.rowOffset = (packed >>> 16) * 1979501771;
                this.regionRow = 354820067 * (packed & 65535);
                this.regionZ = -2142326655;
            } else {
                this.rowOffset = -1979501771;
                this.regionRow = -354820067;
                this.regionZ = buffer
                    .readUnsignedShort(706605268) * 2142326655;
            }
            // A byte for regionY is read only when both ends are fixed. Otherwise regionY is a
            // constant and the plane comes from the source or target entity.
            if (0 == sourceType && targetType == 0) {
                this.regionY = buffer.readUnsignedByte((byte) 8) * 1269660477;
            } else {
                this.regionY = -1269660477;
            }
            // The remaining fields follow in a fixed stream order: unsigned short, byte, byte,
            // readMedium, unsigned short, byte. Reading them out of order would shift every later
            // value.
            this.textureId = buffer.readUnsignedShort(-282435414) * 98590293;
            this.regionX = buffer.readUnsignedByte((byte) 47) * -676993427;
            this.spanH = buffer.readUnsignedByte((byte) 109) * 1287766937;
            this.sizeS =
                buffer.readMedium((short) -25098) * -390230811;
            this.lengthF =
                buffer.readUnsignedShort(-1035796731) * -1002853673;
            this.spanV = buffer.readUnsignedByte((byte) 83) * 1625049969;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e,
                "ack.<init>(" + ')');
        }
    }

    @Override
    public void onTick() {
        // Same launch as onStart, so every tick that runs spawns another projectile.
        int originX;
        int originY;
        int endX;
        if (-2061089855 * this.levelLink >= 0) {
            originX = this.levelLink * 1283949056 + 256;
            originY = this.regionGroup * -1909871104 + 256;
            endX = this.regionY * 712422421;
        } else {
            RenderState sourceState =
                ArchiveLoader.entries[this.planeLink * 569048709].getState((byte) 1);
            Vector3 vector = sourceState.getWorldTransform().transform;
            originX = (int) vector.x;
            originY = (int) vector.z;
            endX = sourceState.layerIndex;
        }
        int targetX;
        int targetY;
        if (this.regionZ * -323063681 < 0) {
            targetX = this.rowOffset * -1133394432 + 256;
            targetY = this.regionRow * 1882953216 + 256;
        } else {
            RenderState state =
                ArchiveLoader.entries[this.regionZ * -323063681].getState((byte) 1);
            Vector3 vector = state.getWorldTransform().transform;
            targetX = (int) vector.x;
            targetY = (int) vector.z;
            if (endX < 0) {
                endX = state.layerIndex;
            }
        }
        int endZ = this.spanV * 1662588305 << 2;
        Projectile projectile =
            new Projectile(client.world.getScene(-1052578589),
                this.textureId * 932294397, endX, endX, originX, originY,
                this.regionX * -906357915 << 2, client.cycle,
                client.cycle + this.sizeS * -541503251,
                this.lengthF * -612570905, endZ,
                this.planeLink * 569048709 + 1, this.regionZ * -323063681 + 1,
                this.spanH * -1502551895 << 2, false, 0, 0);
        projectile.moveTowards(targetX, targetY, this.spanH * -1502551895 << 2,
            client.cycle + this.sizeS * -541503251, 1689681449);
        client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
    }

    @Override
    boolean keepAlive() {
        // The non-short-circuit & fetches and checks the animation entry even when the definition
        // is not yet loaded; canDraw, isReady and canSkip repeat this test.
        ModelDefinition found =
            ObjectRegion.pendingMenu.get(this.textureId * 932294397,
                -1224381990);
        return found.isLoadedChecked((byte) -125)
            & ChatState.pendingRef.get(found.animationIndex * -1188375767, (byte) 16)
                .isReady((byte) 0);
    }

    @Override
    public void onStop() {
        // Stopping also launches a projectile, with the same positions and timing as onStart, read
        // from entries at the moment of the call.
        int originX;
        int originY;
        int endX;
        if (-2061089855 * this.levelLink >= 0) {
            originX = this.levelLink * 1283949056 + 256;
            originY = this.regionGroup * -1909871104 + 256;
            endX = this.regionY * 712422421;
        } else {
            RenderState sourceState =
                ArchiveLoader.entries[this.planeLink * 569048709].getState((byte) 1);
            Vector3 vector = sourceState.getWorldTransform().transform;
            originX = (int) vector.x;
            originY = (int) vector.z;
            endX = sourceState.layerIndex;
        }
        int targetX;
        int targetY;
        if (this.regionZ * -323063681 < 0) {
            targetX = this.rowOffset * -1133394432 + 256;
            targetY = this.regionRow * 1882953216 + 256;
        } else {
            RenderState state =
                ArchiveLoader.entries[this.regionZ * -323063681].getState((byte) 1);
            Vector3 vector = state.getWorldTransform().transform;
            targetX = (int) vector.x;
            targetY = (int) vector.z;
            if (endX < 0) endX = state.layerIndex;
        }
        int endZ = this.spanV * 1662588305 << 2;
        Projectile projectile =
            new Projectile(client.world.getScene(-1052578589),
                this.textureId * 932294397, endX, endX, originX, originY,
                this.regionX * -906357915 << 2, client.cycle,
                client.cycle + this.sizeS * -541503251,
                this.lengthF * -612570905, endZ,
                this.planeLink * 569048709 + 1, this.regionZ * -323063681 + 1,
                this.spanH * -1502551895 << 2, false, 0, 0);
        projectile.moveTowards(targetX, targetY, this.spanH * -1502551895 << 2,
            client.cycle + this.sizeS * -541503251, 1197721901);
        client.projectiles.linkLast(new RadixParser(projectile), -1364105110);
    }

    @Override
    boolean canDraw() {
        ModelDefinition found =
            ObjectRegion.pendingMenu.get(this.textureId * 932294397,
                -1336733798);
        return found.isLoadedChecked((byte) -44)
            & ChatState.pendingRef.get(found.animationIndex * -1188375767, (byte) 16)
                .isReady((byte) 0);
    }

    @Override
    boolean isReady(int guard) {
        try {
            // Same test as keepAlive, wrapped so that a RuntimeException from the lookups is
            // rethrown through ErrorWrapper with a method tag.
            ModelDefinition found =
                ObjectRegion.pendingMenu.get(this.textureId * 932294397,
                    2117512846);
            return found.isLoadedChecked((byte) -86)
                & ChatState.pendingRef
                    .get(found.animationIndex * -1188375767, (byte) 16).isReady((byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ack.y(" + ')');
        }
    }

    @Override
    boolean canSkip() {
        ModelDefinition found =
            ObjectRegion.pendingMenu.get(this.textureId * 932294397,
                344838257);
        return found.isLoadedChecked((byte) -26)
            & ChatState.pendingRef.get(found.animationIndex * -1188375767, (byte) 16)
                .isReady((byte) 0);
    }

}
