package belvalio.chart;

import java.util.EventObject;

/**
 * Tells chart windows that the session they belong to ends. The source is the object that sent it.
 */
public class SessionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public SessionEvent(Object source) {
        super(source);
    }
}
