package app.calendar;

/**
 * Writes a PersianCalendar by a pattern of letters: Y year, y two-digit year, m / n month with and
 * without a leading zero, d / j day likewise, F month name, l weekday name, H / i / s hour, minute,
 * second (two digits). Any other character is copied, e.g. "Y/m/d" gives "1402/05/03" and "l j F"
 * gives "سه‌شنبه 3 مرداد".
 */
public class PersianDateFormatter {
    private final String pattern;

    public PersianDateFormatter(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianCalendar date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.shYear); break;
                case 'y': out.append(twoDigits(date.shYear % 100)); break;
                case 'm': out.append(twoDigits(date.shMonth)); break;
                case 'n': out.append(date.shMonth); break;
                case 'd': out.append(twoDigits(date.shDay)); break;
                case 'j': out.append(date.shDay); break;
                case 'F': out.append(date.getMonthName()); break;
                case 'l': out.append(date.getDayOfWeekName()); break;
                case 'H': out.append(twoDigits(date.hour)); break;
                case 'i': out.append(twoDigits(date.minute)); break;
                case 's': out.append(twoDigits(date.second)); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
