package feature.dividends;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told when the values of a dividend change; the event's source is who changed them.
 */
public interface DividendChangeListener extends EventListener {

    public void dividendChanged(EventObject event);
}
