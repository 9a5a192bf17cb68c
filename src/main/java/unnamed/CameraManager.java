/*
 * Drives a free-flying camera through a SyncUpdateReader kept in static state. init creates the
 * reader from client.sceneSource, gives it a mover and a controller, sets the starting location
 * and records the pointer position. update needs init to have run first, because it reads
 * sceneLoader without a null check. It turns pointer drag into rotation, turns four key checks
 * into steps along the rotated axes, then advances the reader with terrain data. reset drops the
 * reader, and the other static methods are script, tile and service helpers that share only the
 * error-wrapping pattern.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class CameraManager {

    /**
     * Set true at the end of init and false by reset; isReady, isActive and isLoading all return
     * it unchanged.
     */
    static boolean loaded = false;

    /**
     * Null before init and after reset.
     */
    static SyncUpdateReader sceneLoader;

    /**
     * Pointer x recorded by init and after every update, so the next update can turn the movement
     * since then into a rotation.
     */
    static int lastX;

    static int lastY;

    static boolean isReady() {
        return loaded;
    }

    /**
     * The mover supplies the position and the controller the orientation, and both are written
     * back before updateAll runs.
     */
    static void update() {
        PointWidgetUpdater camCtrl = (PointWidgetUpdater) sceneLoader.getMover(-603652877);
        TintedModelRenderer modelRenderer = (TintedModelRenderer) sceneLoader.getController((byte) 127);
        Vector3 cameraPosition = camCtrl.getMeshAt(1111545071);
        Mesh mesh = modelRenderer.buildMesh((byte) 122);
        if (null != client.canvas) {
            int width = client.canvas.width * -1781842593;
            int height = client.canvas.height * 153031533;
            // Half the canvas width over a fixed distance of 1000 gives the horizontal angle
            // 2*atan(w/2/1000); a width of 2000 gives 2*atan(1), a quarter turn. y holds this
            // width-based angle and x the height-based one, and they are passed in that order.
            float y = (float) (2.0 * Math.atan((width / 2.0f) / 1000.0F));
            float x = (float) (2.0 * Math.atan((height / 2.0f) / 1000.0F));
            try {
                sceneLoader.setViewAngles(y, x, -985803549);
            } catch (GenericLoadException e) {
            }
        }
        // Drag rotates only while exState.hasIndex holds. The x-axis turn uses vertical movement
        // divided by 200, so 100 units gives an angle of 0.5. The y axis is then rotated by the
        // already tilted mesh, so the horizontal turn happens about the tilted frame.
        if (ModeNumbers.exState.hasIndex(-108806129)) {
            Mesh rotX = Mesh.obtainIdentityB();
            rotX.setAxisAngle(1.0f, 0.0f, 0.0f, (ModeNumbers.exState.getY() - lastY * 2041153239) / 200.0f);
            mesh.multiply(rotX);
            Vector3 axisY = Vector3.of(0.0f, 1.0f, 0.0f);
            axisY.rotate(mesh);
            Mesh rotY = Mesh.obtainIdentityB();
            rotY.setFromVectorAngle(axisY, (lastX * 552566613 - ModeNumbers.exState.getX()) / 200.0f);
            mesh.multiply(rotY);
            modelRenderer.applyModelState(mesh, -1215524756);
        }
        // Recorded whether or not rotation ran, so a drag that starts later does not jump by the
        // movement made in between.
        lastX = ModeNumbers.exState.getX() * -578255363;
        lastY = ModeNumbers.exState.getY() * 1435290855;
        // Conjugated only after the renderer has received the orientation, so the step vectors
        // below are rotated by the conjugate and not by the orientation that was sent.
        mesh.conjugate();
        // Each held key adds a 25-unit step along +z, -z, -x or +x after rotation. y is negated
        // after rotating, so the vertical part of each step is flipped relative to the rotated
        // frame, and two held keys add both steps.
        if (FeatureFlags.keyboard.isKeyDown(98, 1451114725)) {
            Vector3 vec = Vector3.of(0.0f, 0.0f, 25.0f);
            vec.rotate(mesh);
            vec.y *= -1.0f;
            cameraPosition.add(vec);
        }
        if (FeatureFlags.keyboard.isKeyDown(99, 730897109)) {
            Vector3 vec = Vector3.of(0.0f, 0.0f, -25.0f);
            vec.rotate(mesh);
            vec.y *= -1.0f;
            cameraPosition.add(vec);
        }
        if (FeatureFlags.keyboard.isKeyDown(96, 1158160803)) {
            Vector3 vec = Vector3.of(-25.0f, 0.0f, 0.0f);
            vec.rotate(mesh);
            vec.y *= -1.0f;
            cameraPosition.add(vec);
        }
        if (FeatureFlags.keyboard.isKeyDown(97, 921056903)) {
            Vector3 vec = Vector3.of(25.0f, 0.0f, 0.0f);
            vec.rotate(mesh);
            vec.y *= -1.0f;
            cameraPosition.add(vec);
        }
        // The int casts truncate toward zero, and the next update reads the position back through
        // getMeshAt, so any fraction is dropped every frame.
        camCtrl.setTargetState(new ArrayRef(0, (int) cameraPosition.x,
                (int) cameraPosition.y, (int) cameraPosition.z), (byte) 8);
        WorldPoint focused = client.world.getBase((byte) 2);
        // The shift by 9 multiplies the computed base coordinate by 512, so a value of 3 becomes
        // 1536.
        int x = focused.x * 1975889939 << 9;
        int y = 1309947227 * focused.y << 9;
        // The step passed is always 0.02, whatever the real frame time, together with the active
        // scene's tile heights and terrain.
        sceneLoader.updateAll(0.02f, client.world.getActiveScene((byte) -58).tileHeights,
                client.world.getTerrain(1213962959), x, y, 466113349);
    }

    static void reset() {
        sceneLoader = null;
        loaded = false;
    }

    static boolean isActive() {
        return loaded;
    }

    /**
     * loaded is set after the try block however it ends, so a GenericLoadException that is caught
     * partway still leaves loaded true.
     */
    static void init(ArrayRef location) {
        sceneLoader = new SyncUpdateReader(client.sceneSource);
        sceneLoader.setToggleState(ToggleState3.ON, -1203637230);
        try {
            PointWidgetUpdater camCtrl = (PointWidgetUpdater) sceneLoader.createMover(RenderMode2.MODE1, false, (short) 7617);
            TintedModelRenderer modelRenderer = (TintedModelRenderer) sceneLoader.createController(CameraType.FULL, false, 2112846585);
            camCtrl.setTargetState(location, (byte) 113);
            // The controller starts from a Mesh built from three zeros, and update later
            // multiplies drag rotations into it.
            modelRenderer.applyModelState(new Mesh(0.0F, 0.0F, 0.0F), -511284808);
            sceneLoader.setOffset(Vector3.of(99999.0f, 99999.0f, 99999.0f), (byte) 60);
            sceneLoader.setMinBound(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                    Float.POSITIVE_INFINITY), 374292208);
            sceneLoader.setPositionChecked(Vector3.of(99999.0f, 99999.0f, 99999.0f), (short) -13770);
            sceneLoader.setLowerLimit(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                    Float.POSITIVE_INFINITY), 2004851097);
        } catch (GenericLoadException e) {
        }
        // Seeds the drag baseline so the first update sees no rotation unless the pointer has
        // moved since.
        lastX = ModeNumbers.exState.getX() * -578255363;
        lastY = ModeNumbers.exState.getY() * 1435290855;
        loaded = true;
    }

    static boolean isLoading() {
        return loaded;
    }

    CameraManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.<init>(").append(')').toString());
        }
    }

    /**
     * With countFrame set, a pad at or above the threshold returns before either step, so the
     * countTick work is skipped as well. Otherwise each flag adds to its own ColourUtils counter
     * and rebuilds its palette.
     */
    public static void handleInput(boolean countFrame, boolean countTick, int pad) {
        try {
            if (countFrame) {
                if (pad >= -1014687047) {
                    return;
                }
                ColourUtils.refCountA += 482888091;
                Client.initHsvPalette(356892501);
            }
            if (countTick) {
                ColourUtils.refCountB -= 2137386211;
                WidgetFactory2.buildPalette(-1851695489);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.m(").append(')').toString());
        }
    }

    /**
     * Chooses the queue by context.secondary and hands its current entry and level to
     * handleState4. On the secondary path a pad at or above the threshold returns and does
     * nothing.
     */
    static final void drawScript(ScriptState context, int pad) {
        try {
            TileCursor queue;
            if (context.secondary) {
                if (pad >= -1187459386) {
                    return;
                }
                queue = context.secondaryQueue;
            } else {
                queue = context.primaryQueue;
            }
            ScriptOpcode3.handleState4(queue.current, queue.level, context, -1824953357);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.gr(").append(')').toString());
        }
    }

    /**
     * Posts data1=req to the services URL and returns the first eight bytes of the reply read
     * through readLongLE. The array starts zeroed, so a 3-byte reply yields those bytes followed
     * by five zero bytes. Any exception in the inner block returns 0, including the
     * IllegalStateException thrown on a full buffer.
     */
    public static long fetchLoginResponse(int pad) {
        try {
            try {
                URL url = new URL(ObjectSpawn.buildServiceUrl("services", false, 520903721) + "m=accountappeal/login.ws");
                URLConnection conn = url.openConnection();
                // Asks the server to close the connection after this single exchange.
                conn.setRequestProperty("connection", "close");
                conn.setDoInput(true);
                // Output must be enabled before getOutputStream is called; writing the body makes
                // the request a POST.
                conn.setDoOutput(true);
                conn.setConnectTimeout(5000);
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write("data1=req");
                writer.flush();
                InputStream reader = conn.getInputStream();
                PacketBuffer buffer = new PacketBuffer(new byte[1000]);
                while (true) {
                    // Each read fills only the unused part of the 1000-byte array, starting at the
                    // current offset.
                    int n = reader.read(buffer.buffer, -1227117707 * buffer.offset, 1000 - -1227117707 * buffer.offset);
                    // End of stream: the offset is rewound so the long is read from the first
                    // byte.
                    if (n == -1) {
                        buffer.offset = 0;
                        long uid = buffer.readLongLE((byte) 99);
                        return uid;
                    }
                    buffer.offset += n * -367686435;
                    // A reply that fills all 1000 bytes before end of stream is treated as a
                    // failure and gives 0.
                    if (-1227117707 * buffer.offset >= 1000) {
                        if (pad == 1861835811) {
                            throw new IllegalStateException();
                        }
                        return 0L;
                    }
                }
            } catch (java.lang.Exception e) {
                return 0L;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.m(").append(')').toString());
        }
    }

    /**
     * Takes an id from intStack and looks it up with LocRegistry.getRegion. For a pad below 8,
     * exactly one value is pushed onto values: the tileset when both the entry and its tileset are
     * non-null, otherwise an empty string.
     */
    static final void pushObjectName(ScriptState context, byte pad) {
        try {
            LocInfo info = LocRegistry.getRegion(context.intStack[(context.intStackSize -= 499135371) * 1861835811]);
            if (null != info) {
                if (pad >= 8) {
                    throw new IllegalStateException();
                }
                if (null != info.tileset) {
                    context.values[(context.count += 1287635885) * 801282085 - 1] = info.tileset;
                    return;
                }
                if (pad >= 8) {
                    return;
                }
            }
            context.values[(context.count += 1287635885) * 801282085 - 1] = "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.afb(").append(')').toString());
        }
    }

    /**
     * ANDs the readiness of up to three objects on one tile: the primary loc, the loc that passes
     * client.locFilter, and the ground loc. Absent objects are skipped, so a tile with none of
     * them gives true.
     */
    static boolean checkTilesLoaded(int level, int x, int y, int pad) {
        try {
            TileWorld scene = client.world.getScene(-1052578589);
            boolean ready = true;
            Drawable2 primaryLoc = (Drawable2) scene.getPrimaryLoc(level, x, y, -918105458);
            if (primaryLoc != null) {
                ready &= SceneState.isObjectReady(primaryLoc, -447597758);
            }
            Drawable2 filteredLoc = (Drawable2) scene.findLocFiltered(level, x, y, client.locFilter, 504164903);
            if (filteredLoc != null) {
                ready &= SceneState.isObjectReady(filteredLoc, 840616496);
            }
            Drawable2 groundLoc = (Drawable2) scene.getGroundLocOrNull(level, x, y, -1334931229);
            if (null != groundLoc) {
                ready &= SceneState.isObjectReady(groundLoc, -1178988064);
            }
            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.w(").append(')').toString());
        }
    }

    /**
     * Reads the top int of intStack, then moves intStackSize back by the same amount and stores
     * the resolved value, so the stack size ends where it started.
     */
    static final void lookupValue(ScriptState context, int pad) {
        try {
            int value = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.scheduler.lookup.resolve(value, (byte) 113);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("l.atm(").append(')').toString());
        }
    }

}
