/*
 * Drives SoundStream pumping on a timer. run, pollLoop and flushLoop each repeat the same loop
 * until owner.stopped is set. Each pass fetches the owner's map from ScriptRunner keys to
 * SoundStream arrays, pumps every stream of each runner that is not paused, then sleeps 25 ms. Any
 * exception ends the loop and is passed to ChatMessageBuffer.reportError. Two static helpers map
 * an id to a ToggleState3 and push a counter onto a script int stack.
 */
package unnamed;
import java.util.HashMap;
import java.util.Iterator;

class PollTask implements Runnable {
    SlotObjectFactory owner;

    @Override
    public void run() {
        try {
            while(!owner.stopped) {
                // The map is fetched again on every pass, so runners added or removed between
                // passes are picked up.
                HashMap slots = owner.getSlots((byte) -67);
                Iterator iterator = slots.keySet().iterator();

                while(iterator.hasNext()) {
                    ScriptRunner runner = (ScriptRunner)iterator.next();
                    if(!runner.paused) {
                        SoundStream[] taskList = (SoundStream[])slots.get(runner);

                        for(int i = 0; i < taskList.length; ++i) {
                            taskList[i].pumpAudibleTick(-549313142);
                        }
                    }
                }

                // The 25 ms sleep limits the loop to about 40 passes a second at most.
                ThreadUtil.sleep(25L);
            }

        } catch (Exception exception) {
            // One exception stops pumping for good; the loop is not restarted.
            ChatMessageBuffer.reportError(null, exception, (byte) -103);
        }
    }

    PollTask(SlotObjectFactory owner) {
        this.owner = owner;
    }

    /**
     * Runs the same loop as run, on whichever thread calls it.
     */
    public void pollLoop() {
        try {
            while(!owner.stopped) {
                HashMap slots = owner.getSlots((byte) -38);
                Iterator iterator = slots.keySet().iterator();

                while(iterator.hasNext()) {
                    ScriptRunner runner = (ScriptRunner)iterator.next();
                    if(!runner.paused) {
                        SoundStream[] taskList = (SoundStream[])slots.get(runner);

                        for(int i = 0; i < taskList.length; ++i) {
                            taskList[i].pumpAudibleTick(-1147744173);
                        }
                    }
                }

                ThreadUtil.sleep(25L);
            }

        } catch (Exception exception) {
            ChatMessageBuffer.reportError(null, exception, (byte) -71);
        }
    }

    public void flushLoop() {
        try {
            while(!owner.stopped) {
                HashMap slots = owner.getSlots((byte) -62);
                Iterator iterator = slots.keySet().iterator();

                while(iterator.hasNext()) {
                    ScriptRunner runner = (ScriptRunner)iterator.next();
                    if(!runner.paused) {
                        SoundStream[] taskList = (SoundStream[])slots.get(runner);

                        for(int i = 0; i < taskList.length; ++i) {
                            taskList[i].pumpAudibleTick(-140487421);
                        }
                    }
                }

                ThreadUtil.sleep(25L);
            }

        } catch (Exception exception) {
            ChatMessageBuffer.reportError(null, exception, (byte) -33);
        }
    }

    static ToggleState3 findModeById(int id, int unused) {
        // Returns PRIMARY or SECONDARY when id equals that constant's derived value, checked in
        // that order, and null for any other id.
        return id == -1808881485 * ToggleState3.PRIMARY.value?ToggleState3.PRIMARY:(ToggleState3.SECONDARY.value * -1808881485 == id?ToggleState3.SECONDARY:null);
    }

    static final void pushSharedInt(ScriptState state, byte unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -496675107 * CounterState.count;
    }
}
