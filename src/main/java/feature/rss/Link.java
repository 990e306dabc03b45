package feature.rss;

import java.net.URL;
import java.util.Date;

import jutils.Matchable;
import jutils.SecondaryActionHandler;

/**
 * One news item: its title, text, date, address and the source it came from.
 */
public interface Link extends Matchable, SecondaryActionHandler {

    Date getDate();

    String getTitle();

    String getSummary();

    /** The text searched by the news filters. */
    String getBody();

    String getLink();

    LinkSource getSource();

    /** An item without date or title can be neither shown nor matched. */
    boolean isValid();

    /** The address of the item, resolved against the given base where it is relative. */
    String toLinkString(URL url);

    default String getUrl() {
        return getLink();
    }

    default String getText() {
        return getTitle();
    }

    default boolean isSameEntry(Matchable other) {
        return other instanceof SecondaryActionHandler && isSameAs((SecondaryActionHandler) other);
    }
}
