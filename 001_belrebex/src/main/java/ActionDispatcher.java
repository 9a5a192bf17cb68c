/*
 * Holds a scale, offset, index and flag set that copy methods move between instances, together
 * with static helpers. One helper scans every world tile on one or two levels to queue location
 * markers, three handle script ops that read or push ints on a ScriptState stack or store a
 * pending setting, and one derives a clamped ambient level from three noise samples. Copies assign
 * stored field values directly, while the copy-out methods build new instances through the
 * six-argument constructor.
 */
package unnamed;
public class ActionDispatcher {
    int offsetX;
    /**
     * Both scales default to 1.0, so an instance made with the id-only constructor keeps unit
     * scale and zero offsets and flags.
     */
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    int flags;
    int offsetY;
    float extraScale;
    int index;
    int sequenceCount;
    int frameCount;
    int frameStart;
    int frameDelay;

    ActionDispatcher(int id) {
	index = -1101152237 * id;
    }

    /**
     * Copies scales, offsets, index and flags but not extraScale or the frame fields, assigning
     * stored values directly so no constructor multiplier is applied again.
     */
    void copyFrom(ActionDispatcher other) {
	scaleX = other.scaleX;
	scaleY = other.scaleY;
	offsetX = 1 * other.offsetX;
	offsetY = other.offsetY * 1;
	index = other.index * 1;
	flags = 1 * other.flags;
    }

    /**
     * Builds a fresh instance through the six-argument constructor, which applies its own
     * multipliers to the values passed here; extraScale and the frame fields stay at their
     * defaults.
     */
    ActionDispatcher copyTransform(byte i) {
	return (new ActionDispatcher(510921243 * (index), scaleX, scaleY,
				     478441581 * offsetX,
				     -1813010931 * offsetY,
				     447382713 * flags));
    }

    void copyFromWithFlag(ActionDispatcher other, int i) {
	scaleX = other.scaleX;
	scaleY = other.scaleY;
	offsetX = 1 * other.offsetX;
	offsetY = other.offsetY * 1;
	index = other.index * 1;
	flags = 1 * other.flags;
    }

    ActionDispatcher duplicate() {
	return (new ActionDispatcher(510921243 * (index), scaleX, scaleY,
				     478441581 * offsetX,
				     -1813010931 * offsetY,
				     447382713 * flags));
    }

    void copyFromOther(ActionDispatcher other) {
	scaleX = other.scaleX;
	scaleY = other.scaleY;
	offsetX = 1 * other.offsetX;
	offsetY = other.offsetY * 1;
	index = other.index * 1;
	flags = 1 * other.flags;
    }

    ActionDispatcher(int id, float sx, float sy, int ox, int oy,
		     int flagBits) {
	index = id * -1101152237;
	scaleX = sx;
	scaleY = sy;
	offsetX = -1699145371 * ox;
	offsetY = oy * -1743513403;
	flags = flagBits * 2037137801;
    }

    void copyFromTransform(ActionDispatcher other) {
	scaleX = other.scaleX;
	scaleY = other.scaleY;
	offsetX = 1 * other.offsetX;
	offsetY = other.offsetY * 1;
	index = other.index * 1;
	flags = 1 * other.flags;
    }

    /**
     * Clears MinimapRenderer's queue, then visits every tile of the world's size, checking level
     * radius and radius+1 but never above 3 (radius 1 checks levels 1 and 2, radius 3 only level
     * 3), and only tiles the collision map reports reachable.
     */
    static void updateTileFlags(int radius, byte dummy) {
	MinimapRenderer.queueSize = 0;
	int width = client.world.getSizeX(-128548508);
	int length = client.world.getSizeZ(-1338731973);
	CollisionMap collisionMap
	    = client.world.getCollisionMap(1459614182);
	ModelRenderer modelRenderer
	    = client.world.getModelRenderer(-1052578589);
	DefinitionCache3 locCache = client.world.getLocGroup(-1765771490);
	for (int x = 0; x < width; x++) {
	    for (int z = 0; z < length; z++) {
		for (int y = radius; y <= radius + 1 && y <= 3; y++) {
		    if (collisionMap.isTileReachableFrom(radius, y, x, z,
							 -1475538148)) {
			// Each lookup is tried in turn until one queues a marker.
			Object objectImpl
			    = modelRenderer.getBoundaryObject(y, x, z, -1334931229);
			// The order is boundary object, interactive object filtered by client.locFilter, wall
			// decoration, then ground decoration, whose result is queued without checking its
			// return.
			if (!(RenderTarget.queueLocMarker
			      ((LocEntity) objectImpl, locCache, x, z,
			       1094787241))) {
			    objectImpl
				= (modelRenderer.getInteractiveObject
				   (y, x, z, client.locFilter,
				    -1108099674));
			    if (!(RenderTarget.queueLocMarker
				  ((LocEntity) objectImpl, locCache, x, z,
				   1228763781))) {
				objectImpl
				    = (modelRenderer.getWallDecoration
				       (y, x, z, -851617854));
				if (!(RenderTarget.queueLocMarker
				      ((LocEntity) objectImpl, locCache, x,
				       z, 662794989))) {
				    objectImpl
					= (modelRenderer.getGroundDecoration
					   (y, x, z, 17397271));
				    RenderTarget.queueLocMarker
					((LocEntity) objectImpl, locCache, x,
					 z, 1405813187);
				}
			    }
			}
		    }
		}
	    }
	}
    }

    static final void setLinkedTarget(Widget widget,
				      WidgetGroup group,
				      ScriptState scriptState, short i) {
	// Reads two adjacent ints at the lowered stack size; when both are -1 the link is cleared, and
	// any other pair is resolved through WidgetLookup.
	scriptState.intStackSize -= 998270742;
	int comId = (scriptState.intStack
		     [scriptState.intStackSize * 1861835811]);
	int invId = (scriptState.intStack
		     [scriptState.intStackSize * 1861835811 + 1]);
	if (-1 == comId && invId == -1)
	    widget.linkedTarget = null;
	else
	    widget.linkedTarget
		= WidgetLookup.getWidget(comId, invId, 1050171264);
    }

    /**
     * Takes the string at the lowered object-stack count and wraps it, with true, in a new
     * SettingType stored as the state's pending setting.
     */
    static final void setTextSource(ScriptState scriptState, int i) {
	scriptState.count -= 1287635885;
	String string
	    = ((String)
	       scriptState.values[scriptState.count * 801282085]);
	scriptState.pendingSetting
	    = new SettingType(string, true);
    }

    /**
     * Pushes the selected entry's id, or -1 when nothing is selected, so the stack grows by one
     * either way.
     */
    static final void pushCurrentSelection(ScriptState scriptState, int i) {
	if (ObjectLookup.selectedEntry != null)
	    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= -1519044817 * ObjectLookup.selectedEntry.id;
	else
	    scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1]
		= -1;
    }

    /**
     * Sums three noise samples, each re-centred by subtracting 128, weighted 1, 1/2 and 1/4
     * through right shifts.
     */
    static final int computeAmbientLevel(int x, int z, int dummy) {
	int level = ((DefaultTooltipSprite.sampleNoise
		      (45365 + x, 91923 + z, 4, 1230528436) - 128)
		     + ((DefaultTooltipSprite.sampleNoise
			 (10294 + x, z + 37821, 2, 637146050) - 128) >> 1)
		     + ((DefaultTooltipSprite.sampleNoise(x, z, 1, 595942686)
			 - 128) >> 2));
	// Scales by 0.3 around 35 and clamps to 10..60: samples all equal to 128 give 35, while
	// samples of 255 give 127+63+31=221, then 35+66=101, clamped to 60.
	level = 35 + (int) (0.3 * level);
	if (level < 10)
	    level = 10;
	else if (level > 60)
	    level = 60;
	return level;
    }
}
