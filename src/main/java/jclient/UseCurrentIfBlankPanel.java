package jclient;

/**
 * A header whose title follows the order it currently shows; the title is taken over the next time
 * the header is painted.
 */
public interface UseCurrentIfBlankPanel {

    /** Takes the title for the order, or the default title when the order is null. */
    void setTitle(Order order);
}
