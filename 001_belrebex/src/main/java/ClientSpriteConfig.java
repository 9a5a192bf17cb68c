/*
 * Static script-op handlers and client helpers: the ops read and push values on ScriptState's int
 * and long stacks or move its program counter, while the helpers advance a camera along spline
 * paths, build a 65536-entry HSV colour table, compare keyed strings and flush an output queue
 * under a lock.
 */
package unnamed;
public class ClientSpriteConfig {
    static final short opcode52 = 52;
    static final short opcode3 = 3;
    static final short opcode59 = 59;
    static final short opcode9 = 9;
    static final short opcode1004 = 1004;
    static final short opcode8 = 8;
    static final short opcode13 = 13;
    static final short opcode10 = 10;
    static final short opcode1011 = 1011;
    static final short opcode12 = 12;
    static final short opcode5 = 5;
    static final short opcode15 = 15;
    static final short opcode19 = 19;
    static final short opcode17 = 17;
    static final short opcode18 = 18;
    static final short opcode57 = 57;
    static final short opcode20 = 20;
    static final short opcode21 = 21;
    static final short opcode1006 = 1006;
    static final short opcode11 = 11;
    static final short opcode25 = 25;
    static final short opcode30 = 30;
    static final short opcode44 = 44;
    static final short opcode45 = 45;
    static final short opcode46 = 46;
    static final short opcode6 = 6;
    static final short opcode48 = 48;
    static final short opcode22 = 22;
    static final short opcode50 = 50;
    static final short opcode51 = 51;
    static final short opcode1012 = 1012;
    static final short opcode53 = 53;
    static final short opcode23 = 23;
    static final short opcode58 = 58;
    static final short opcode16 = 16;
    static final short opcode60 = 60;
    static final short opcode1001 = 1001;
    static final short opcode49 = 49;
    static final short opcode1003 = 1003;
    static final short opcode4 = 4;
    static final short opcode1007 = 1007;
    static final short opcode2 = 2;
    static final short opcode1008 = 1008;
    static final short opcode1009 = 1009;
    static final short opcode1010 = 1010;
    static final short opcode47 = 47;
    static final short opcode1002 = 1002;
    public static int sceneCycle;
    public static CacheNode cacheNode;

    /**
     * Throwing here means the class is used only through its static members.
     */
    ClientSpriteConfig() throws Throwable {
	throw new Error();
    }

    /**
     * Returns false if either string is null; when neither starts with '#' the keys decide, so
     * ("a","k","b","k") matches, otherwise the strings must be equal, so "#a" against "#a" matches
     * whatever the keys.
     */
    public static final boolean matchesKeyedString(String string,
						   String key,
						   String otherString,
						   String otherKey,
						   byte i) {
	if (null != string && null != otherString) {
	    if (!string.startsWith("#") && !otherString.startsWith("#"))
		return key.equals(otherKey);
	    return string.equals(otherString);
	}
	return false;
    }

    /**
     * Compares two adjacent longs at the lowered long-stack size and, when the first is smaller,
     * moves the program counter by the current instruction's int operand; otherwise execution
     * continues with the next instruction.
     */
    static final void branchIfLongLess(ScriptState scriptState, int i) {
	scriptState.longStackSize -= -1815800050;
	if (scriptState.longStack[-238466505 * scriptState.longStackSize]
	    < (scriptState.longStack
	       [-238466505 * scriptState.longStackSize + 1]))
	    scriptState.programCounter
		+= -1617568699 * (scriptState.intOperands[scriptState.programCounter
							  * 709154445]);
    }

    /**
     * Picks the secondary or primary TileCursor by useSecondary and hands its current widget and
     * level to WidgetOps.runWidgetOp, so one op serves either target.
     */
    static final void runScriptAction(ScriptState scriptState, byte i) {
	TileCursor ifActionInfo
	    = (scriptState.useSecondary
	       ? scriptState.secondaryActionInfo : scriptState.primaryActionInfo);
	Widget component = ifActionInfo.current;
	WidgetGroup clientFlags = ifActionInfo.level;
	WidgetOps.runWidgetOp(component, clientFlags, scriptState,
			      (short) 9570);
    }

    static final void runComponentScript(ScriptState scriptState,
					 int i) {
	// Reads an id from the int stack and passes the ConfigSetting entry found for it, with the
	// state, to TooltipFont.measureTextWidth.
	scriptState.intStackSize -= 499135371;
	int configEntryId = (scriptState.intStack
			     [scriptState.intStackSize * 1861835811]);
	Widget configEntry
	    = ConfigSetting.getConfigEntry(configEntryId, 329213510);
	TooltipFont.measureTextWidth(configEntry, scriptState, (byte) -72);
    }

    static final void pushMenuVisibility(ScriptState scriptState,
					 byte playerId) {
	// Key 82 held with playerId 1 pushes 1; key not held pushes 0.
	if (InputState.keyboard.isKeyDown(82, 772495880)) {
	    if (playerId == 1)
		scriptState.intStack
		    [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		    = 1;
	} else
	    scriptState.intStack
		[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= 0;
    }

    static final void pushTargetPlayer(ScriptState scriptState,
				       short i) {
	// A player is resolved only when the default entry's scene category is 7 and getEndTimeAt
	// gives a non-negative index within the active count whose slot is non-null; that player
	// becomes the target and 1 is pushed.
	MenuEntry targetObj = MenuState.getDefaultEntry(947517136);
	if (ToggleSetting.getSceneCategory(targetObj, (byte) -40) == 7) {
	    int entityId
		= (int) targetObj.getEndTimeAt((short) -9847);
	    if (entityId >= 0 && entityId <= InterfaceScripts.activeCount * -992464627) {
		Player player = client.playerList[entityId];
		if (player != null) {
		    scriptState.targetPlayer = player;
		    scriptState.intStack
			[(scriptState.intStackSize
			  += 499135371) * 1861835811 - 1]
			= 1;
		    return;
		}
	    }
	}
	// Every other case pushes 0 and leaves targetPlayer unchanged.
	scriptState.intStack
	    [(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
    }

    static final void pushFrameCount(ScriptState scriptState, byte i) {
	// The index is popped and the count pushed into the same slot, so the stack size ends where it
	// started.
	FrameCounter frameCounter
	    = (client.frameCounters
	       [(scriptState.intStack
		 [(scriptState.intStackSize -= 499135371) * 1861835811])]);
	scriptState.intStack
	    [(scriptState.intStackSize += 499135371) * 1861835811 - 1]
	    = frameCounter.frameCount * -1307086411;
    }

    /**
     * Runs only while both a position path and a look path are set.
     */
    public static final void updateCameraSpline(byte i) {
	if (client.positionPath * -1229652765 != -1
	    && client.lookPath * -293645695 != -1) {
	    // Speed moves linearly from startSpeed toward cameraEndSpeed as progress grows; the >>16
	    // treats progress as a fraction of 65536, so at half progress the step is about midway
	    // between the two.
	    int step
		= (((client.cameraEndSpeed * -836744337
		     - client.startSpeed * 133053817)
		    * (client.cameraProgress * 2020658379))
		   >> 16) + 133053817 * client.startSpeed;
	    client.cameraProgress += -305514269 * step;
	    // On reaching the end, progress is reset and splineJustFinished is true only on the first
	    // update that finishes, since splineFinished is already true on later ones.
	    if (client.cameraProgress * 2020658379 >= 65535) {
		client.cameraProgress = 1259915037;
		if (client.splineFinished)
		    client.splineJustFinished = false;
		else
		    client.splineJustFinished = true;
		client.splineFinished = true;
	    } else {
		client.splineJustFinished = false;
		client.splineFinished = false;
	    }
	    // t runs from 0 to 1 across the progress range.
	    float t = (float) (2020658379 * client.cameraProgress) / 65535.0F;
	    float[] position = new float[3];
	    int positionIndex = client.cameraPositionSegment * -1075127030;
	    for (int axis = 0; axis < 3; axis++) {
		int p0Scaled
		    = 3 * client.cameraPaths[-1229652765 * (client.positionPath)][positionIndex][axis];
		int p1Scaled
		    = (3 * client.cameraPaths[(-1229652765
						* client.positionPath)]
					      [1 + positionIndex][axis]);
		int p2Term
		    = (3 * (client.cameraPaths
			    [-1229652765 * client.positionPath][positionIndex + 2][axis]
			    - (client.cameraPaths
			       [-1229652765 * client.positionPath][positionIndex + 3][axis]
			       - (client.cameraPaths
				  [-1229652765 * client.positionPath][positionIndex + 2]
				  [axis]))));
		int p0
		    = client.cameraPaths[(-1229652765
					   * client.positionPath)]
					 [positionIndex][axis];
		// These coefficients form a cubic Bézier from row 0 to row 2, with row 1 and the mirror of
		// row 3 about row 2 (2*row2 - row3) as control points: t=0 yields row 0 and t=1 yields row
		// 2.
		int linear = p1Scaled - p0Scaled;
		int quadratic = p2Term + (p0Scaled - 2 * p1Scaled);
		int cubic = p1Scaled
		    + (client.cameraPaths[-1229652765 * client.positionPath]
		       [positionIndex + 2][axis] - p0)
		    - p2Term;
		position[axis] = p0 + ((quadratic + cubic * t) * t + linear) * t;
	    }
	    MapBase mapBase
		= client.world.getBase((byte) 2);
	    // Position is made relative to the map base on x and z; y is used as computed.
	    CameraPositionState.cameraX = ((int) (position[0])
				  - -1956633088 * mapBase.baseX) * 1767592057;
	    VarpBitDefinitions.cameraY
		= (int) (position[1]) * 287125991;
	    SettingType.cameraZ = (((int) (position[2])
				 - mapBase.baseZ * 678082048)
				* -2046841051);
	    // The look target follows the same curve construction over the look path's rows.
	    float[] target = new float[3];
	    int lookIndex = client.lookSegment * 2039143782;
	    for (int axis = 0; axis < 3; axis++) {
		int q0Scaled
		    = (client.cameraPaths
		       [(-293645695 * client.lookPath)][lookIndex][axis]) * 3;
		int q1Scaled
		    = (client.cameraPaths
		       [(-293645695 * client.lookPath)][1 + lookIndex][axis]) * 3;
		int q2Term
		    = (3 * (client.cameraPaths
			    [(-293645695 * client.lookPath)][lookIndex + 2]
			    [axis]
			    - (client.cameraPaths
			       [-293645695 * client.lookPath][3 + lookIndex]
			       [axis]
			       - (client.cameraPaths
				  [-293645695 * client.lookPath][lookIndex + 2]
				  [axis]))));
		int q0
		    = client.cameraPaths[(-293645695
					   * client.lookPath)]
					 [lookIndex][axis];
		int linear = q1Scaled - q0Scaled;
		int quadratic = q0Scaled - 2 * q1Scaled + q2Term;
		int cubic = client.cameraPaths[-293645695 * client.lookPath]
		    [lookIndex + 2][axis] - q0 + q1Scaled - q2Term;
		target[axis] = q0 + (linear + t * (quadratic + cubic * t)) * t;
	    }
	    // dy is negated before the pitch angle is taken, and the & 16383 wraps negative angles
	    // into 0..16383.
	    float dx = target[0] - position[0];
	    float dy = -1.0F * (target[1] - position[1]);
	    float dz = target[2] - position[2];
	    double horizontal
		= Math.sqrt((double) (dx * dx + dz * dz));
	    // 2607.59... converts radians to the 16384-unit angle scale
	    CameraPitchState.sharedCounterB
		= (((int) (Math.atan2(dy, horizontal) * 2607.5945876176133)
		    & 16383)
		   * -1068879777);
	    CameraYawState.resolverCount
		= (((int) (-Math.atan2(dx, dz) * 2607.5945876176133)
		    & 16383)
		   * 431206369);
	    // The fourth column is interpolated linearly between row 0 and row 2 by progress, with no
	    // curve.
	    CameraZoomState.anInt10348
		= (1321943823
		   * (((client.cameraPaths
			[(-1229652765 * client.positionPath)][positionIndex + 2][3]
			- (client.cameraPaths
			   [(-1229652765 * client.positionPath)][positionIndex][3]))
		       * (2020658379 * client.cameraProgress)) >> 16)
		   + (client.cameraPaths
		      [(-1229652765 * client.positionPath)][positionIndex][3]));
	}
    }

    /**
     * Builds the table once; later calls do nothing while it is non-null.
     */
    static void initHsvPalette(int i) {
	if (ColourUtils.hsvPalette == null) {
	    ColourUtils.hsvPalette = new int[65536];
	    // One random gamma exponent in 0.685..0.715 is applied to every channel of the whole
	    // table.
	    double d = (0.7 + (Math.random() * 0.03 - 0.015));
	    int colorIndex = 0;
	    for (int hsvIndex = 0; hsvIndex < 512; hsvIndex++) {
		// The top six bits of hsvIndex pick one of 64 hues, each offset by half a step (index 0
		// gives 2.8125 degrees); the low three bits pick one of eight saturations from 1/16 to
		// 15/16.
		float hue = 360.0F * ((float) (hsvIndex >> 3) / 64.0F + 1.0F / 128.0F);
		float saturation = 1.0F / 16.0F + ((float) (hsvIndex & 7)) / 8.0F;
		// Each of 128 brightness rows uses value row/128, so entries land at hsvIndex*128 + row,
		// filling all 65536 slots.
		for (int hsvRow = 0; hsvRow < 128; hsvRow++) {
		    float value = (float) hsvRow / 128.0F;
		    float r = 0.0F;
		    float g = 0.0F;
		    float b = 0.0F;
		    // Six-sector HSV to RGB: the integer sector picks which of value, p, q and t goes to
		    // each channel.
		    float hueSector = hue / 60.0F;
		    int hueIndex = (int) hueSector;
		    int hueMod = hueIndex % 6;
		    float hueFrac = hueSector - (float) hueIndex;
		    float p = (1.0F - saturation) * value;
		    float q = value * (1.0F - hueFrac * saturation);
		    float t = (1.0F - saturation * (1.0F - hueFrac)) * value;
		    if (hueMod == 0) {
			r = value;
			g = t;
			b = p;
		    } else if (1 == hueMod) {
			r = q;
			g = value;
			b = p;
		    } else if (2 == hueMod) {
			r = p;
			g = value;
			b = t;
		    } else if (hueMod == 3) {
			r = p;
			g = q;
			b = value;
		    } else if (hueMod == 4) {
			r = t;
			g = p;
			b = value;
		    } else if (5 == hueMod) {
			r = value;
			g = p;
			b = q;
		    }
		    r = (float) Math.pow((double) r, d);
		    g = (float) Math.pow((double) g, d);
		    b = (float) Math.pow((double) b, d);
		    int red = (int) (r * 256.0F);
		    int green = (int) (g * 256.0F);
		    int blue = (int) (b * 256.0F);
		    // Value stays below 1 and p, q, t never exceed it, so each channel is at most 255;
		    // subtracting 2^24 sets the top byte to 0xFF.
		    int rgb = ((blue + ((red << 16) + (green << 8)))
			       - 16777216);
		    ColourUtils.hsvPalette[colorIndex++] = rgb;
		}
	    }
	}
    }

    static void flushOutputBuffer(byte i) {
	// Locking the queue keeps this flush from interleaving with other code that synchronizes on
	// the same object.
	synchronized (ClientCache.outputQueue) {
	    ClientCache.outputQueue.flush(1697956797);
	}
    }
}
