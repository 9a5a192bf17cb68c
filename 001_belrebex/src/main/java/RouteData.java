/*
 * Decodes a movement route from a PacketBuffer into parallel arrays of step codes and packed
 * coordinates. It then loads the route onto an entity's walking queue, after moving the entity to
 * the route's first point. The constructor must run before either apply method, since both read
 * the arrays it fills. The class also holds three static helpers: two operations on a
 * ScriptState's stacks and a setter for the shared calendar.
 */
package unnamed;
import java.util.Date;

public class RouteData {
    static final int ROUTE_RUN = 2;
    int[] routeTypes;
    int[] routePoints;
    static final int ROUTE_WALK_SLOW = 0;

    RouteData(PacketBuffer rsByteBuffer) {
	int count = rsByteBuffer.readUnsignedSmart(888103466);
	routeTypes = new int[count];
	routePoints = new int[count];
	for (int index = 0; index < count; index++) {
	    int type = rsByteBuffer.readUnsignedByte((byte) 24);
	    routeTypes[index] = type;

	    int x = rsByteBuffer.readUnsignedShort(1221637095);
	    int y = rsByteBuffer.readUnsignedShort(479953241);
	    // Packs x into the high 16 bits and y into the low 16. For example, x 3200 and y 3400 give
	    // 209718600, which the apply methods split back with a shift and a 0xffff mask.
	    routePoints[index] = (x << 16) + y;
	}
    }

    void applyRoute(LoadableItem loadableItem, int entityId, int offset) {
	// Needs at least one point: if the constructor read a count of zero, routePoints[0] throws
	// ArrayIndexOutOfBoundsException.
	int firstPoint = routePoints[0];
	loadableItem.moveEntity(entityId, firstPoint >>> 16, firstPoint & 0xffff, -199275207);

	Entity entity = loadableItem.getEntity((byte) 1);
	// Resetting the size first makes the route replace whatever steps were already queued.
	entity.walkingQueueSize = 0;
	// Runs from the last point back, so the final route point fills the first queue slot and the
	// first point fills the last.
	for (int index = routeTypes.length - 1; index >= 0; index--) {
	    int routeType = routeTypes[index];
	    int point = routePoints[index];

	    entity.walkingQueueX[entity.walkingQueueSize * -1991202637] = point >> 16;
	    entity.walkingQueueY[-1991202637 * entity.walkingQueueSize] = point & 0xffff;

	    byte movementType = MovementType.WALK.id;
	    // Codes 0 and 2 match ROUTE_WALK_SLOW and ROUTE_RUN; any other code falls back to WALK.
	    if (routeType == 0) {
		movementType = MovementType.WALK_SLOW.id;
	    } else if (routeType == 2) {
		movementType = MovementType.RUN.id;
	    }
	    entity.walkingQueueTypes[-1991202637 * entity.walkingQueueSize] = movementType;
	    entity.walkingQueueSize += 1785349755;
	}
    }

    void applyRouteNoOffset(LoadableItem loadableItem, int entityId) {
	int firstPoint = routePoints[0];
	loadableItem.moveEntity(entityId, firstPoint >>> 16, firstPoint & 0xffff, -199275207);

	Entity entity = loadableItem.getEntity((byte) 1);
	entity.walkingQueueSize = 0;
	for (int index = routeTypes.length - 1; index >= 0; index--) {
	    int routeType = routeTypes[index];
	    int point = routePoints[index];

	    entity.walkingQueueX[entity.walkingQueueSize * -1991202637] = point >> 16;
	    entity.walkingQueueY[-1991202637 * entity.walkingQueueSize] = point & 0xffff;

	    byte movementType = MovementType.WALK.id;
	    if (routeType == 0) {
		movementType = MovementType.WALK_SLOW.id;
	    } else if (routeType == 2) {
		movementType = MovementType.RUN.id;
	    }
	    entity.walkingQueueTypes[-1991202637 * entity.walkingQueueSize] = movementType;
	    entity.walkingQueueSize += 1785349755;
	}
    }

    static final void jumpIfLessOrEqualLong(ScriptState scriptState, int unused) {
	// The stack size is lowered before reading, so the two operands sit at the new top index and
	// the one above it; when the lower is not greater, pc moves by the offset stored in
	// jumpTargets for the current pc.
	scriptState.longStackSize -= -1815800050;
	if (scriptState.longStack[scriptState.longStackSize * -238466505] <= scriptState.longStack[1 + -238466505 * scriptState.longStackSize])
	    scriptState.pc += -1617568699 * scriptState.jumpTargets[709154445 * scriptState.pc];
    }

    static final void pushItemLinkedValue(ScriptState scriptState, int unused) {
	// The item id is popped and its slot is reused for the pushed value, so the stack size ends
	// where it started.
	int itemId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
	ItemDefinitions itemDefinitions = ConnectionState.itemDefinitionsLoader.getDefinitions(itemId, (byte) -29);
	scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -322632371 * itemDefinitions.linkedValue;
    }

    static void setCalendarTime(long time) {
	// Writes to the static calendar, so every later reader of CalendarHolder.calendar sees this
	// time, given in milliseconds since the epoch.
	CalendarHolder.calendar.setTime(new Date(time));
    }
}
