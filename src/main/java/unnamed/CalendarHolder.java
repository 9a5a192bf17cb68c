package unnamed;

import java.util.Calendar;

/**
 * The month-name table the date formatters read as monthNames[language][month]. No line of the
 * code gives its words, so it holds twelve empty names for the one language the start makes (id
 * 0), as LocalizedText.blank does for the texts.
 */
public class CalendarHolder {

    /**
     * One row per language id, with twelve entries for months 0..11. A language id above 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[][] monthNames = { { "", "", "", "", "", "", "", "", "", "", "", "" } };

    /**
     * The local-time calendar of the date formatters (TimeFormatter.formatDate without the GMT
     * flag; the left-out GameConstants.formatTimestamp calls it CalendarCache.localCalendar). No
     * line of the code creates it.
     */
    static Calendar primaryCalendar;

    /**
     * Runs the scene script of kind for the ground item an ObjectTargetContext option aims at, as
     * the other target runners do (Dispatcher2.runScript for an actor, ClientSetup.startScene for
     * a loc): a fresh frame takes the target, the script runs, and the target is cleared. The item
     * goes into the frame's one Npc slot (soundBank); no frame field holds an ObjectTarget, so
     * the target's tile and item id are not handed on.
     */
    static void applyTarget(RenderConstants2 kind, int index, int subIndex, ObjectTarget target, Npc item, int guard) {
        // The frame is taken first so the item can be placed before the script runs.
        ScriptState state = ColourUtils.acquireFrame(-1733981381);
        state.soundBank = item;
        LinkedNodeList.initSceneCamera(kind, index, subIndex, state, 1444777413);
        // Cleared only after the script returns. If the script throws, the frame's slot keeps the
        // item.
        state.soundBank = null;
    }
}
