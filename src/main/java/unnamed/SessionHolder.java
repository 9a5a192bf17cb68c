package unnamed;

/**
 * Holds the client's var tracker: ClientStateLoader creates it over SharedData.dataNode, loads its
 * saved snapshot from preference file "2" (sendHandshake) and writes the snapshot back
 * (sendAnnouncement); ChatLog's frame loop flushes its pending batch every cycle and asks for that
 * write once the whole-set flag has stood for over 60 s since the last one.
 */
public class SessionHolder {

    /**
     * Null until ClientStateLoader creates the tracker, because static references start null.
     */
    static VarpSyncTracker session;
}
