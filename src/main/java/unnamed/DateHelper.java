package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The day format of the stored usage dates ("app_use_date") and the day arithmetic the reminder
 * alarm does on them.
 */
public abstract class DateHelper {

    /** Day precision, ASCII digits: "2024-03-09". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Trims the text and turns any Unicode decimal digit (a date stored under a locale with other
     * digits) into its ASCII digit, so the result parses with dateFormat.
     */
    public static String normalize(String date) {
        if (date == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String trimmed = date.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (Character.isDigit(c)) {
                builder.append((char) ('0' + Character.digit(c, 10)));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * The date of a dateFormat text, or null when it is null or does not parse.
     */
    public static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            synchronized (dateFormat) {
                return dateFormat.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whole days from the first date to the second (negative when the second is earlier).
     */
    public static long daysBetween(Date from, Date to) {
        return TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }
}
