package unnamed;

public class IdSets {

    // Adds an empty entry keyed by id unless the id is -1 or already present
    static final void addId(int id, ListenerList entries, byte guard) {
        if(-1 == id) {
            return;
        }
        if(entries.get(id) != null) {
            return;
        }
        // Keyed by id, so repeated calls for one id still leave a single entry.
        entries.put(new AbstractBuffer(), id);
    }
}
