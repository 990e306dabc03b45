/*
 * Describes one timed notification: a kind (OPEN, UPDATE or CLOSE), a start date, an end date and
 * an extra int. The extra value stays 0 unless the four-argument constructor sets it.
 */
package solleza.update;

import java.util.Date;

public class GraphUpdate {
    public static final int OPEN = 0;
    public static final int UPDATE = 1;
    public static final int CLOSE = 2;
    
    private final Date startDate;
    private final Date endDate;
    private final int kind;
    
    private int extra;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getKind() {
        return kind;
    }

    public int getExtra() {
        return extra;
    }
    
    public GraphUpdate( Date startDate, Date endDate, int kind) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.kind = kind;
    }
    
    /**
     * A CLOSE is placed at its end date; OPEN, UPDATE and any other kind value are placed at the
     * start date.
     */
    public Date getLogicalDate() {
        if ( kind == CLOSE ) {
            return endDate;
        }
        return startDate;
    }

    public GraphUpdate( Date startDate, Date endDate, int kind, int extra) {
        this( startDate, endDate, kind);
        this.extra = extra;
    }
    
    @Override
    public String toString() {
        return "GraphUpdate[" + kind + " @ " + startDate + "-" + endDate + "]";
    }
}
