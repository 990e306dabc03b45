package jutils;

import java.util.EventObject;

/** Tells an UpdateListener that its source fired (a timer went off, data changed). */
public class UpdateEvent extends EventObject {

    public UpdateEvent(Object source) {
        super(source);
    }
}
