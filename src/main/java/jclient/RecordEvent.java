package jclient;

/**
 * A change of a record's data, fired by an ObserverRegistry to its plain Receivers.
 */
public class RecordEvent implements DataUpdate {

    private final Object source;

    public RecordEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public String toString() {
        return "RecordEvent[" + source + "]";
    }
}
