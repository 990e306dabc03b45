package talrenex;

/**
 * Told after a contract position has taken a new or changed trade.
 */
public interface PositionListener {

    void onPositionChanged();
}
