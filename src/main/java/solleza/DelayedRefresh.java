/*
 * Runnable that, when run, calls refresh(true) on the HmdsDataManager it holds.
 */
package solleza;

class DelayedRefresh implements Runnable {

    final HmdsDataManager chart;

    DelayedRefresh(HmdsDataManager chart1) {
        chart = chart1;
    }

    public void run() {
        chart.refresh(true);
    }
}
