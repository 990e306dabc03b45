package trader.order.entry;

/**
 * Refreshes the leg volatilities of the panel and the fields that show them, after the current
 * event.
 */
class FieldRefreshRunnable implements Runnable {
    final VolatilityPanel panel;

    FieldRefreshRunnable( VolatilityPanel panel ) {
        this.panel = panel;
    }

    public void run() {
        VolatilityPanel.accessApplyLegVolatilities( panel );
    }
}
