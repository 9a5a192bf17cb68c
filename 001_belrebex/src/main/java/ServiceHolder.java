/*
 * Keeps a single process-wide Service that can be set once and read many times. Each of the three
 * setters refuses a second assignment, and each of the three getters refuses to return before one
 * is made, so a set call must come before any get. hasService lets callers test for a service
 * without catching the exception. The class also carries script ops that read the current
 * interface component, a setting applier, and a pool for outgoing packet contexts.
 */
package unnamed;
public class ServiceHolder {

    static Service service;

    public static ServiceHandler serviceHandler;

    public static void setService(Service service) {
        // Throws IllegalStateException if a service is already held, so the first call wins and
        // its service is never replaced.
        if (ServiceHolder.service != null) {
            throw new IllegalStateException("");
        }

        ServiceHolder.service = service;
    }

    public static void registerService(Service service) {
        if (ServiceHolder.service != null) {
            throw new IllegalStateException("");
        }

        ServiceHolder.service = service;
    }

    public static void installService(Service service) {
        if (ServiceHolder.service != null) {
            throw new IllegalStateException("");
        }

        ServiceHolder.service = service;
    }

    public static Service getService() {
        // Throws rather than returning null while no service is set.
        if (service == null) {
            throw new IllegalStateException("");
        }

        return service;
    }

    ServiceHolder() throws Throwable {
        throw new Error();
    }

    public static Service getServiceInstance() {
        if (service == null) {
            throw new IllegalStateException("");
        }

        return service;
    }

    public static Service getActiveService() {
        if (service == null) {
            throw new IllegalStateException("");
        }

        return service;
    }

    public static boolean hasService() {
        return service != null;
    }

    static final void runComponentScript(ScriptState state, int ignored) {
        // state.useSecondary chooses the secondary or primary cursor, and that cursor's component
        // and flags go to the handler.
        TileCursor movement = state.useSecondary ? state.secondaryMovement : state.primaryMovement;
        InterfaceComponent component = movement.component;
        ClientFlags flags = movement.flags;
        InterfaceChangeListener.setComponentHidden(component, flags, state, 6291456);
    }

    static final void pushComponentField(ScriptState state, byte ignored) {
        TileCursor movement = state.useSecondary ? state.secondaryMovement : state.primaryMovement;
        InterfaceComponent component = movement.component;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.fieldValue * 717967223;
    }

    static final void applyWidgetSetting(int id, int ignored) {
        ActionType2.flushDirtyLists(1998948096);
        // The record's value picks the setting. 0 does nothing, 5 updates cameraMode and 6 updates
        // chatEffectsMode; any other value is read but applied nowhere.
        int settingType = -341307179 * ((ValueChangeRecord) Friend.recordSource.getRecord(id, 168625638)).value;

        if (settingType != 0) {
            int value = GameConstants.indexLookup.getIndex(Friend.recordSource.getRecord(id, 168625638), (byte) 59);

            if (5 == settingType) {
                client.cameraMode = -1213330083 * value;
            }

            if (6 == settingType) {
                client.chatEffectsMode = -600999911 * value;
            }
        }
    }

    static OutgoingPacketContext acquireOutgoingContext(byte ignored) {
        // Reuses a pooled context when the pool holds one, taking the top entry; otherwise it
        // allocates a new one.
        if (2096601123 * OutgoingPacketContext.poolSize == 0) {
            return new OutgoingPacketContext();
        } else {
            return OutgoingPacketContext.pool[(OutgoingPacketContext.poolSize -= 658102155) * 2096601123];
        }
    }

    static final void setCachedEntry(ScriptState state, int ignored) {
        // Pops two int values in one step: the key, and a flag where 1 means the entry should
        // exist.
        state.intStackSize -= 998270742;
        int key = state.intStack[1861835811 * state.intStackSize];
        boolean present = state.intStack[1861835811 * state.intStackPointer + 1] == 1;

        if (PoolHolder.pool != null) {
            // Removes the node when it exists but should not, and inserts a fresh one when it
            // should exist but does not. Nothing changes otherwise, or when no pool is set.
            AbstractBuffer node = PoolHolder.pool.lookup(key);
            if (node != null && !present) {
                node.unlink(1993318362);
            } else if (node == null && present) {
                node = new AbstractBuffer();
                PoolHolder.pool.insert(node, key);
            }
        }
    }

    static void reservedNoop(int value, byte mode) {
    }

}
