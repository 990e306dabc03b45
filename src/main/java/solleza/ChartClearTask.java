package solleza;

/**
 * Once the chart's queries ended: clears the open time of the chart's primary timeline and
 * calculates the indicators that wait for their input, on the event thread.
 */
class ChartClearTask implements Runnable {
    final HmdsDataManager manager;

    ChartClearTask(HmdsDataManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.clearTimeRange();
        manager.clearSeriesIfEmpty();
    }
}
