/*
 * Runnable wrapper that, when run, calls refresh(true) on its HmdsDataManager.
 */
package solleza;

class ChartRefreshTask implements Runnable
{

  final HmdsDataManager chart;

  ChartRefreshTask(HmdsDataManager chart)
  {
    this.chart = chart;
  }

  public void run()
  {
    chart.refresh(true);
  }

}
