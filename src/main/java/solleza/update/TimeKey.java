package solleza.update;

/**
 * The time keys of the updaters' shared time axis.
 */
public class TimeKey extends solleza.calculators.TimeKey {

    public TimeKey(long time) {
        super(time);
    }
}
