/*
 * Models a spawn record that carries two extra ints, plus two unrelated static helpers. The three
 * readers decode a base spawn record from a packet buffer, then read two ints, and rebuild the
 * record as a TimeFormatter; every kind getter reports TIME_FORMATTER. copyRectangle copies a
 * rectangle between row-major colour and depth arrays. formatDate prints a timestamp from one of
 * two shared calendars.
 */
package unnamed;
import java.util.Calendar;

public class TimeFormatter
extends ObjectSpawn {
    /**
     * Both fields hold the constructor argument multiplied by a fixed constant, not the raw value.
     */
    public int tertiaryValue;
    public int secondaryValue;

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.TIME_FORMATTER;
    }

    @Override
    public OrthoRenderer lookup(int n) {
        return OrthoRenderer.TIME_FORMATTER;
    }

    /**
     * Keeps the base layout fields and adds two extra ints; all kind getters report TIME_FORMATTER
     * for any argument.
     */
    TimeFormatter(Alignment overlay, Alignment2 tooltipSprite, int positionX, int positionY, int width, int height, int offsetX, int offsetY, int padding, int secondary, int tertiary) {
        super(overlay, tooltipSprite, positionX, positionY, width, height, offsetX, offsetY, padding);
        this.secondaryValue = secondary * 942497607;
        this.tertiaryValue = tertiary * -1560277951;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.TIME_FORMATTER;
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.TIME_FORMATTER;
    }

    /**
     * The base record must be decoded first, because the two ints follow it in the buffer. Each
     * base field is multiplied by its own constant before being passed on. The other two readers
     * differ only in the literal arguments they pass.
     */
    public static ObjectSpawn readTimedEntry(PacketBuffer buffer) {
        ObjectSpawn locationDef = PoolableRecord.decodeSpawnRecord(buffer, (byte) 1);
        int secondaryInt = buffer.readInt(115186839);
        int tertiaryInt = buffer.readInt(240746005);
        return new TimeFormatter(locationDef.style, locationDef.alignment, locationDef.textX * -1528415669, locationDef.textY * 791024227, locationDef.textWidth * -974066465, locationDef.textHeight * -2077990437, locationDef.paddingTop * 2100185407, locationDef.paddingBottom * -1240552025, locationDef.paddingLeft * 500315489, secondaryInt, tertiaryInt);
    }

    public static ObjectSpawn readTimedEntryAlt(PacketBuffer buffer) {
        ObjectSpawn locationDef = PoolableRecord.decodeSpawnRecord(buffer, (byte) -68);
        int secondaryInt = buffer.readInt(-115593743);
        int tertiaryInt = buffer.readInt(-691293965);
        return new TimeFormatter(locationDef.style, locationDef.alignment, locationDef.textX * -1528415669, locationDef.textY * 791024227, locationDef.textWidth * -974066465, locationDef.textHeight * -2077990437, locationDef.paddingTop * 2100185407, locationDef.paddingBottom * -1240552025, locationDef.paddingLeft * 500315489, secondaryInt, tertiaryInt);
    }

    public static ObjectSpawn readTimedEntryAltTwo(PacketBuffer buffer) {
        ObjectSpawn locationDef = PoolableRecord.decodeSpawnRecord(buffer, (byte) -24);
        int secondaryInt = buffer.readInt(-988967325);
        int tertiaryInt = buffer.readInt(23236450);
        return new TimeFormatter(locationDef.style, locationDef.alignment, locationDef.textX * -1528415669, locationDef.textY * 791024227, locationDef.textWidth * -974066465, locationDef.textHeight * -2077990437, locationDef.paddingTop * 2100185407, locationDef.paddingBottom * -1240552025, locationDef.paddingLeft * 500315489, secondaryInt, tertiaryInt);
    }

    /**
     * Rows are copied one at a time. After each row, both indices skip the rest of their row. The
     * destination arrays used by the chosen branch must be non-null.
     */
    static void copyRectangle(int srcWidth, int dstWidth, int[] srcData, int[] dstData, float[] srcDepth, float[] dstDepth, int srcX, int srcY, int dstX, int dstY, int width, int height, byte unused) {
        // For example, srcWidth 10, srcX 2 and srcY 1 give a start index of 12. With width 4, the
        // row copies indices 12 to 15, and the skip of 6 moves to 22, which is row 2, column 2.
        int srcIndex = srcY * srcWidth + srcX;
        int dstIndex = dstX + dstWidth * dstY;
        int sourceSkip = srcWidth - width;
        int targetSkip = dstWidth - width;
        // A null colour array means only depth is copied. A null depth array means only colour is
        // copied. Otherwise both are copied with a shared index.
        if (srcData == null) {
            for (int y = 0; y < height; y++) {
                int rowEnd = srcIndex + width;
                while (srcIndex < rowEnd) {
                    dstDepth[dstIndex++] = srcDepth[srcIndex++];
                }
                srcIndex += sourceSkip;
                dstIndex += targetSkip;
            }
        } else if (srcDepth == null) {
            for (int y = 0; y < height; y++) {
                int rowEnd = srcIndex + width;
                while (srcIndex < rowEnd) {
                    dstData[dstIndex++] = srcData[srcIndex++];
                }
                srcIndex += sourceSkip;
                dstIndex += targetSkip;
            }
        } else {
            for (int y = 0; y < height; y++) {
                int rowEnd = srcIndex + width;
                while (srcIndex < rowEnd) {
                    dstData[dstIndex] = srcData[srcIndex];
                    dstDepth[dstIndex++] = srcDepth[srcIndex++];
                }
                srcIndex += sourceSkip;
                dstIndex += targetSkip;
            }
        }
    }

    // Formats as DD-<month name>-YYYY HH:MM, except for locale 3 which is delegated.
    public static String formatDate(long time, int locale, boolean secondaryCalendar, int timezoneId) {
        Calendar calendar;
        // The flag picks which shared calendar is set to the time and then read.
        if (secondaryCalendar) {
            ValueComparer.setCalendarTime(time);
            calendar = client.calendar;
        } else {
            ModelData.setCalendarTime(time);
            calendar = CalendarHolder.primaryCalendar;
        }
        // Calendar fields 5, 2, 1, 11 and 12 are day of month, month (zero-based), year, hour of
        // day and minute.
        int day = calendar.get(5);
        int month = calendar.get(2);
        int year = calendar.get(1);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        if (3 == locale) {
            return ScriptOpcodeHandlers.formatDateString(time, locale, 1432837402);
        }
        // The first value is converted to a string so that each later + concatenates instead of
        // adding. Splitting each value into tens and units pads it to two digits, so day 7, hour 9
        // and minute 5 print as 07 and 09:05.
        return Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[locale][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
    }

}
