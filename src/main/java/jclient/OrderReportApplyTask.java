/*
 * Runnable that applies the handler's report status and reason, read at run time, to one order
 * through the order updater, then fires the order's update event.
 */
package jclient;

  class OrderReportApplyTask implements Runnable {
    // refs
    final Order order;

    final ReportHandler owner;

    // methods
    OrderReportApplyTask( ReportHandler aOwner, Order aOrder)
    {
      owner = aOwner;
      order = aOrder;
    }

    public void run()
    {
      owner.getContext().getOrderUpdater().apply( order,
      owner.report.getStatus(),
      owner.report.getReason() );

      order.fireUpdated();
    }
  }
