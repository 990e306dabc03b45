/*
 * Holds who made a window group's selection and which contract it chose; GroupManager.select
 * builds one and passes it to every listener but the source.
 */
package feature.group;

import jclient.Instrument2;

/**
 * The contract selected in a window group.
 */
public class GroupEvent {
    /**
     * GroupManager.select compares listeners to this by identity, so the source is not told of its
     * own selection.
     */
    private final Object source;
    private final Instrument2 instrument;

    public GroupEvent(Object source, Instrument2 instrument) {
        this.source = source;
        this.instrument = instrument;
    }

    public Object getSource() {
        return source;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
