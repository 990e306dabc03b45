package feature.dividends;

/**
 * Told when a dividend schedule changes.
 */
public interface DividendScheduleListener {

    public void scheduleChanged(DividendSchedule schedule);
}
