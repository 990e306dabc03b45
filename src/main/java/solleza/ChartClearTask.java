package solleza;

/**
 * Clears the open time of the chart's primary timeline on the event thread.
 */
class ChartClearTask implements Runnable {
    final HmdsDataManager manager;

    ChartClearTask(HmdsDataManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.clearTimeRange();
    }
}
