package unnamed;

/**
 * The month-name table the date formatters read as monthNames[language][month]. No line of the
 * code fills it.
 */
public class CalendarHolder {

    static String[][] monthNames;
}
