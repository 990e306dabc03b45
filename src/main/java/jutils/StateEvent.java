package jutils;

import java.util.EventObject;

/** Tells a StateListener that the state of its source changed. */
public class StateEvent extends EventObject {

    public StateEvent(Object source) {
        super(source);
    }
}
