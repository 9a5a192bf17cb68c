/*
 * Defines five fixed RenderMode2 instances, each pairing a numeric code with an enabled flag, and
 * holds static helpers that do not read those instances. renderOverlayShape turns a cached shape's
 * point list into screen coordinates by rotating it with the current camera angle and scaling it
 * by minimap zoom. It then fills and outlines the polygon and draws its optional sprite and label.
 * The script handlers pop arguments from ScriptState.intStack and push results back. Each slot
 * moves the encoded intStackSize by 499135371, and multiplying by 1861835811 gives an index.
 * loadConfig reads opcode-tagged settings from a byte array.
 */
package unnamed;
public class RenderMode2
 {

    static RenderMode2 MODE3;

    public static RenderMode2 MODE0;

    public static RenderMode2 MODE1;

    static RenderMode2 MODE2;

    static RenderMode2 MODE4;

    /**
     * Stored as the constructor argument times -1451745011; findById compares against it
     * multiplied by -1877305915, not against the raw field.
     */
    public int code;

    boolean enabled;

    static SharedContext[] sprites;

    public boolean isEnabled() {
	return enabled;
    }

    public boolean isEnabledFor(int i) {
	return enabled;
    }

    /**
     * Checks MODE0 through MODE4 in that order and returns the first whose scaled code equals the
     * argument, or null when none does.
     */
    public static RenderMode2 findById(int code) {
	if (MODE0.code * -1877305915 == code)
	    return MODE0;
	if (MODE1.code * -1877305915 == code)
	    return MODE1;
	if (MODE2.code * -1877305915 == code)
	    return MODE2;
	if (code == MODE3.code * -1877305915)
	    return MODE3;
	if (code == MODE4.code * -1877305915)
	    return MODE4;
	return null;
    }

    public boolean isEnabledState() {
	return enabled;
    }

    RenderMode2(int code, boolean state) {
	this.code = -1451745011 * code;
	enabled = state;
    }

    /**
     * Reads one opcode byte per step until a 0 byte. Opcode 1 is followed by an unsigned short
     * that is scaled and stored in SceneEnvironment.defaultEdgeSettingsId.
     */
    static void loadConfig(byte[] file, byte i) {
	PacketBuffer buffer = new PacketBuffer(file);
	for (;;) {
	    int identifier = buffer.readUnsignedByte((byte) 107);
	    if (identifier == 0)
		break;
	    if (identifier == 1)
		SceneEnvironment.defaultEdgeSettingsId = buffer.readUnsignedShort(1576311331) * 683790875;
	}
    }

    static void renderOverlayShape(RenderSurface canvas,
				   ModelData canvas2d,
				   ComponentState component, int x, int y,
				   int centreX, int centreY,
				   int overlayShapeId, int i) {
	// Nothing is drawn unless the shape entry exists, is interactive and reports itself visible
	// for the current data source.
	Comparer npcType = (RegionLoader.modelCache.resolveEntry
				  (overlayShapeId, (byte) 42));
	if (npcType != null && npcType.interactive
	    && (npcType.isVisibleAt
		(Flags.dataSource,
		 Flags.dataSource, -65195604))) {
	    if (npcType.modelBounds != null) {
		// modelBounds holds x,y pairs side by side, so the loop handles length/2 points and writes
		// each screen pair at the same positions.
		int[] offsetArray = new int[npcType.modelBounds.length];
		// Rotate and scale the shape's points around the component centre
		for (int offset = 0; offset < offsetArray.length / 2;
		     offset++) {
		    int degrees;
		    // The angle depends on CameraMode.mode. Mode 4 adds the scene loader's heading,
		    // scaled, to the camera yaw; mode 3 uses the camera angle alone; other modes add yaw
		    // and angle. Masking with 0x3fff keeps the table index in 0..16383.
		    if (4
			== -1480902761 * CameraMode.mode)
			degrees = ((int) (CameraManager.sceneLoader
					   .computeHeading(-294928266)
					  * 2607.5945876176133) + 552269005
				      * client.cameraYaw) & 0x3fff;
		    else if (CameraMode.mode * -1480902761
			     == 3)
			degrees = (int) client.cameraAngle & 0x3fff;
		    else
			degrees
			    = ((552269005 * client.cameraYaw
				+ (int) client.cameraAngle)
			       & 0x3fff);
		    int sin = Trig.SIN_TABLE[degrees];
		    int cos = Trig.COS_TABLE[degrees];
		    // Outside mode 3 both factors are scaled by 256/(256+zoom). A zoom term of 0 leaves
		    // them unchanged and 256 halves them, shrinking the drawn shape.
		    if (CameraMode.mode * -1480902761 != 3) {
			sin = sin * 256 / (256 + (client.minimapZoom
						  * 480773427));
			cos = cos * 256 / (256 + (480773427
						  * client.minimapZoom));
		    }
		    // Each point is scaled by 4, offset by the centre, rotated, then shifted right 14 bits
		    // (divided by 16384) and placed around the component's middle. Example: point (10,0),
		    // centre (0,0), cos 16384 and sin 0 give (40*16384)>>14 = 40 pixels right of x +
		    // width/2.
		    offsetArray[offset * 2]
			= (((npcType.modelBounds[offset * 2] * 4 + centreX) * cos
			    + sin * (npcType.modelBounds[2 * offset + 1] * 4
				     + centreY))
			   >> 14) + (x + (component.width * -1781842593
						  / 2));
		    // Screen y subtracts the rotated value from the component's vertical middle, so a
		    // larger rotated y lands higher on screen.
		    offsetArray[2 * offset + 1]
			= (y + component.height * 153031533 / 2
			   - ((((npcType.modelBounds[offset * 2 + 1] * 4 + centreY)
				* cos)
			       - (sin * (npcType.modelBounds[2 * offset] * 4
					 + centreX)))
			      >> 14));
		}
		// The polygon is filled only when the component yields clip spans; the outline below is
		// drawn either way.
		TileSpans clipMask = component.getContentSprite(canvas, 1285426517);
		if (clipMask != null)
		    PolygonRenderer.fillMasked
			(canvas, offsetArray,
			 -89974403 * npcType.recolorCount,
			 clipMask.starts, clipMask.widths);
		// A positive shadowX selects styled lines that take shadowX, shadowY and shadowZ;
		// otherwise plain lines are drawn.
		if (npcType.shadowX * -27908339 > 0) {
		    for (int edge = 0;
			 edge < offsetArray.length / 2 - 1; edge++) {
			int x1 = offsetArray[edge * 2];
			int y1 = offsetArray[1 + edge * 2];
			int x2 = offsetArray[2 * (edge + 1)];
			int y2 = offsetArray[2 * (edge + 1) + 1];
			// Endpoints are swapped so the styled call always gets x1 <= x2, and y1 <= y2 when x1
			// == x2.
			if (x2 < x1) {
			    int tempX = x1;
			    int tempY = y1;
			    x1 = x2;
			    y1 = y2;
			    x2 = tempX;
			    y2 = tempY;
			} else if (x2 == x1 && y2 < y1) {
			    int swap = y1;
			    y1 = y2;
			    y2 = swap;
			}
			// With canvas2d present the clipped variant is used, with x and y passed as the
			// origin.
			if (canvas2d != null)
			    canvas.drawStyledLineClipped
				(x1, y1, x2, y2,
				 (npcType.modelIndices
				  [npcType.ambientSoundBytes[edge] & 0xff]),
				 1, canvas2d, x, y, -27908339 * npcType.shadowX,
				 -2110207259 * npcType.shadowY,
				 676281585 * npcType.shadowZ);
			else
			    canvas.drawStyledLine
				(x1, y1, x2, y2,
				 (npcType.modelIndices
				  [npcType.ambientSoundBytes[edge] & 0xff]),
				 1, npcType.shadowX * -27908339,
				 -2110207259 * npcType.shadowY,
				 676281585 * npcType.shadowZ);
		    }
		    // Closing edge from the last point back to the first, coloured by the last entry of
		    // ambientSoundBytes and ordered the same way as the loop's edges.
		    int x1 = offsetArray[offsetArray.length - 2];
		    int y1 = offsetArray[offsetArray.length - 1];
		    int x2 = offsetArray[0];
		    int y2 = offsetArray[1];
		    if (x2 < x1) {
			int tempX = x1;
			int tempY = y1;
			x1 = x2;
			y1 = y2;
			x2 = tempX;
			y2 = tempY;
		    } else if (x2 == x1 && y2 < y1) {
			int swap = y1;
			y1 = y2;
			y2 = swap;
		    }
		    if (canvas2d != null)
			canvas.drawStyledLineClipped
			    (x1, y1, x2, y2,
			     (npcType.modelIndices
			      [(npcType.ambientSoundBytes
				[npcType.ambientSoundBytes.length - 1]) & 0xff]),
			     1, canvas2d, x, y, npcType.shadowX * -27908339,
			     -2110207259 * npcType.shadowY,
			     npcType.shadowZ * 676281585);
		    else
			canvas.drawStyledLine
			    (x1, y1, x2, y2,
			     (npcType.modelIndices
			      [(npcType.ambientSoundBytes
				[(npcType.ambientSoundBytes.length) - 1]) & 0xff]),
			     1, -27908339 * npcType.shadowX,
			     -2110207259 * npcType.shadowY,
			     676281585 * npcType.shadowZ);
		} else if (canvas2d != null) {
		    // Unstyled outline: clipped lines when canvas2d is given, else drawRect per edge, with
		    // the same edge order, closing edge and colour lookup.
		    for (int edge = 0; edge < offsetArray.length / 2 - 1;
			 edge++)
			canvas.drawLineClipped
			    (offsetArray[2 * edge],
			     offsetArray[1 + edge * 2],
			     offsetArray[2 * (1 + edge)],
			     offsetArray[2 * (1 + edge) + 1],
			     (npcType.modelIndices
			      [npcType.ambientSoundBytes[edge] & 0xff]),
			     1, canvas2d, x, y);
		    canvas.drawLineClipped
			(offsetArray[offsetArray.length - 2],
			 offsetArray[offsetArray.length - 1], offsetArray[0],
			 offsetArray[1],
			 (npcType.modelIndices
			  [((npcType.ambientSoundBytes[npcType.ambientSoundBytes.length - 1])
			    & 0xff)]),
			 1, canvas2d, x, y);
		} else {
		    for (int edge = 0; edge < offsetArray.length / 2 - 1;
			 edge++)
			canvas.drawRect
			    (offsetArray[2 * edge],
			     offsetArray[1 + edge * 2],
			     offsetArray[2 * (1 + edge)],
			     offsetArray[2 * (1 + edge) + 1],
			     (npcType.modelIndices
			      [npcType.ambientSoundBytes[edge] & 0xff]),
			     1);
		    canvas.drawRect
			(offsetArray[offsetArray.length - 2],
			 offsetArray[offsetArray.length - 1], offsetArray[0],
			 offsetArray[1],
			 (npcType.modelIndices
			  [((npcType.ambientSoundBytes[npcType.ambientSoundBytes.length - 1])
			    & 0xff)]),
			 1);
		}
	    }
	    // The sprite is declared outside the branch so the label below can read its clip top;
	    // spriteId -1 means no sprite is fetched.
	    SharedContext sprite = null;
	    if (-282868341 * npcType.spriteId != -1) {
		sprite = npcType.getSprite(canvas, false, -706594275);
		if (sprite != null)
		    RenderOps.drawSprite
			(component, canvas2d, x, y, centreX, centreY,
			 sprite, -1781842593);
	    }
	    // Font defaults to the cursor sprite renderer and cache holder, and offsetX 1 or 2 picks
	    // another pair. clipTop stays 0 when no sprite was drawn.
	    if (npcType.label != null) {
		int clipTop = 0;
		if (sprite != null)
		    clipTop = sprite.getClipTop();
		TextRenderer glyphRenderer
		    = CursorKind.cursorSprite;
		Viewport fontData
		    = StackOps.cacheHolder;
		if (npcType.offsetX * -1940414583 == 1) {
		    glyphRenderer = ServiceLocator2.sharedInstance;
		    fontData = LayoutHolder.layoutData;
		}
		if (-1940414583 * npcType.offsetX == 2) {
		    glyphRenderer = Alignment2.activeFrame;
		    fontData = Alignment2.tooltipState;
		}
		MapTextRenderer.drawLabel
		    (component, canvas2d, x, y, centreX, centreY,
		     clipTop, npcType.label, glyphRenderer, fontData,
		     2111172937 * npcType.textColor, (byte) 0);
	    }
	}
    }

    /**
     * Pops one int and applies it as the renderer setting change, then calls writeBufferToFile and
     * clears client.actionPending; nothing is pushed.
     */
    static final void clearPendingAction(ScriptState scriptState, short i) {
	FrameScheduler.settings.applyChange
	    (FrameScheduler.settings.rendererSetting,
	     (scriptState.intStack
	      [(scriptState.intStackSize -= 499135371) * 1861835811]),
	     (short) 376);
	Bzip2State.writeBufferToFile(1230596116);
	client.actionPending = false;
    }

    /**
     * Reads intLocals at the index held in magic without advancing it.
     */
    static final void pushIntLocal(ScriptState scriptState, int i) {
	(scriptState.intStack
	  [(scriptState.intStackSize += 499135371) * 1861835811 - 1])
	    = (scriptState.modes
	       [scriptState.magic * 709154445]);
    }

    static void pushArrayLength(ScriptState scriptState, byte i) {
	// Pops an item id and pushes the length of its statIds, or 0 when statIds is null; the push
	// reuses the slot just popped.
	ModelData3 ruleItem
	    = (Registry.renderer.getItem
	       (scriptState.intStack
		 [(scriptState.intStackSize -= 499135371) * 1861835811],
		546314866));
	int[] stack = scriptState.intStack;
	int index = (scriptState.intStackSize += 499135371) * 1861835811 - 1;
	int length;
	if (ruleItem.statIds == null) {
	    if (i == 1)
		return;
	    length = 0;
	} else
	    length = ruleItem.statIds.length;
	stack[index] = length;
    }

    static final void setPlayerCameraTarget
	(ScriptState scriptState, RenderState entity, int i) {
	// Subtracting 1996541484, four times 499135371, pops four slots at once. x, y, z and the
	// instant flag are then read upward from the new top, in the order they were pushed.
	scriptState.intStackSize -= 1996541484;
	int x = scriptState.intStack[1861835811 * scriptState.intStackSize];
	int y = (scriptState.intStack[1 + 1861835811 * scriptState.intStackSize]);
	int z = (scriptState.intStack[2 + 1861835811 * scriptState.intStackSize]);
	boolean instant
	    = scriptState.intStack[3 + 1861835811 * scriptState.intStackSize] == 1;
	// A controller type other than ALT throws before the cast to EntityController.
	if (CameraManager.sceneLoader.getControllerType(-1845903401)
	    != CameraType.ALT)
	    throw new RuntimeException();
	EntityController camera
	    = ((EntityController)
	       CameraManager.sceneLoader.getController((byte) 117));
	// With a null entity the four values are still consumed and no animation is set.
	if (entity != null)
	    camera.setAnimation(entity, new Vector3(x, y, z), instant,
				       824014479);
    }

    static final void pushCharIndex(ScriptState scriptState, byte i) {
	// 998270742 is two steps of 499135371, popping font id and character together. One result is
	// then pushed, so the stack shrinks by one slot.
	scriptState.intStackSize -= 998270742;
	int fontId = scriptState.intStack[scriptState.intStackSize * 1861835811];
	int ch = scriptState.intStack[1 + scriptState.intStackSize * 1861835811];
	// A character of -1 pushes -1 without touching the font store.
	if (ch == -1)
	    scriptState.intStack
		[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= -1;
	else
	    (scriptState.intStack
	      [(scriptState.intStackSize += 499135371) * 1861835811 - 1])
		= (FramebufferAttachment3.store.get
		   (fontId, 1178260034).indexOf((char) ch, -966857375));
    }

    static final void executeVoidAction(ScriptState scriptState, int i) {
	// Pops one int and hands it to TileSpans.sendEntryRequest; nothing is pushed.
	TileSpans.sendEntryRequest
	    (scriptState.intStack
	      [(scriptState.intStackSize -= 499135371) * 1861835811],
	     (byte) -61);
    }

    static {
	// Codes 0 to 4 follow the field names; MODE0 and MODE1 are disabled, MODE2 to MODE4 enabled.
	MODE0 = new RenderMode2(0, false);
	MODE1 = new RenderMode2(1, false);
	MODE2 = new RenderMode2(2, true);
	MODE3 = new RenderMode2(3, true);
	MODE4 = new RenderMode2(4, true);
    }

    /*
     * Camera2's three path movers. They are MODE2, MODE3 and MODE4 in an order no line gives, so
     * each is written apart with a code of its own; findById returns none of them.
     */
    static RenderMode2 SPRING = new RenderMode2(5, false);
    static RenderMode2 ARC = new RenderMode2(6, false);
    static RenderMode2 GRID = new RenderMode2(7, false);
}
