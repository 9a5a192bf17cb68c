package unnamed;

import java.util.Calendar;

/**
 * The month-name table the date formatters read as monthNames[language][month]. No line of the
 * code fills it.
 */
public class CalendarHolder {

    static String[][] monthNames;

    /**
     * The local-time calendar of the date formatters (TimeFormatter.formatDate without the GMT
     * flag; the left-out GameConstants.formatTimestamp calls it CalendarCache.localCalendar). No
     * line of the code creates it.
     */
    static Calendar primaryCalendar;
}
