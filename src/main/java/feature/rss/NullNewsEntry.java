/*
 * Placeholder Link that reports itself invalid and returns empty strings for its text,
 * NewsSource.NONE as its source and NewsUtils.startTime as its date. isSameAs is true only for
 * itself, and toLinkString returns the URL text unchanged.
 */
package feature.rss;

import java.net.URL;
import java.util.Date;

import jutils.SecondaryActionHandler;

/** Immutable empty default news entry. */
class NullNewsEntry implements Link {
    public Date getDate() {
        return NewsUtils.startTime;
    }

    public String getTitle() {
        return "";
    }

    public String getSummary() {
        return "";
    }

    public String getLink() {
        return "";
    }

    public String toLinkString(URL url) {
        return url.toString();
    }

    public NewsSource getSource() {
        return NewsSource.NONE;
    }

    public boolean isSameAs(SecondaryActionHandler other) {
        return other==this;
    }

    public boolean isValid() {
        return false;
    }

    public String toString() {
        return "null news entry";
    }

    public String getBody() {
        return "";
    }
}
