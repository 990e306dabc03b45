package jutils;

import java.util.EventObject;

/** Tells a TimeoutListener that its timer ran out. */
public class TimeoutEvent extends EventObject {

    public TimeoutEvent(Object source) {
        super(source);
    }
}
