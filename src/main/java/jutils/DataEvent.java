package jutils;

/** Tells the listeners of a data source that new data came. */
public class DataEvent extends DataPacket {

    public DataEvent(Object source) {
        super(source, null);
    }

    public DataEvent(Object source, Object data) {
        super(source, data);
    }
}
