package unnamed;

import java.util.Calendar;

/**
 * The calendar MapLoader hands to its base (SceneBuilder, which does not read it). No static of
 * the program holds it under any name and no line sets this one.
 */
public class ClientCalendar {

	/**
	 * Null until assigned; the base it is handed to does not read it.
	 */
	static Calendar calendar;
}
