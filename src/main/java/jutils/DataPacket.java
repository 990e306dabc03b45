package jutils;

import java.util.EventObject;

/** Data from a source, handed to the data handlers. */
public class DataPacket extends EventObject {

    private final Object data;

    public DataPacket(Object source, Object data) {
        super(source);
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String toString() {
        return "data from " + getSource() + ": " + data;
    }
}
