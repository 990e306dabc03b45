package trader.tab;

import jclient.Instrument2;

/**
 * Content that stands as a page of its own in the tabs rather than as rows of a table: it is
 * told when it becomes active and says what it accepts.
 */
public interface PageEventHandler {
    void setActive(boolean active);

    boolean isClosable();

    boolean acceptsInstrument(Instrument2 instrument);

    boolean isLinkable();

    void reload();
}
