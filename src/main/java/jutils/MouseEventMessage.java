package jutils;

import java.awt.event.MouseEvent;

/** A mouse event passed on through the EventHub, with whether it was consumed. */
public class MouseEventMessage {

    private final MouseEvent event;
    private final boolean consumed;

    public MouseEventMessage(MouseEvent event, boolean consumed) {
        this.event = event;
        this.consumed = consumed;
    }

    public MouseEvent getEvent() {
        return event;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
