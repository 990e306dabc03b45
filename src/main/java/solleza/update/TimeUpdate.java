package solleza.update;

import java.util.Date;

/**
 * A graph update published from outside the fuse timer, such as a new bar time.
 */
public class TimeUpdate extends GraphUpdate {

    public TimeUpdate(Date startDate, Date endDate, int kind) {
        super(startDate, endDate, kind);
    }
}
