package jutils;

import java.util.EventObject;

/** Tells an EventCallback that what it waited for happened. */
public class CallbackEvent extends EventObject {

    public CallbackEvent(Object source) {
        super(source);
    }
}
