package jutils;

import java.util.Date;

/** A day written yyyyMMdd, as the alert expiry keeps it; invalid until a real date is parsed. */
public class SimpleDate {

    private Date date;

    public SimpleDate() {
    }

    public SimpleDate(Date date) {
        this.date = date;
    }

    /** Reads a yyyyMMdd text; other text leaves the date invalid. */
    public void parse(String text) {
        date = DateFormats.parseDate(text);
    }

    public boolean isValid() {
        return date != null;
    }

    public Date getDate() {
        return date;
    }

    /** yyyyMMdd, or "" when invalid. */
    public String format() {
        return date == null ? "" : DateFormats.format(date, DateFormats.DATE_PATTERN);
    }

    public String toString() {
        return format();
    }
}
