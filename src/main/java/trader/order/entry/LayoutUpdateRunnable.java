package trader.order.entry;

/**
 * Shows the volatility card that fits the order and lays the panel out again, once every size
 * has been set.
 */
class LayoutUpdateRunnable implements Runnable {
    final VolatilityPanel panel;

    LayoutUpdateRunnable( VolatilityPanel panel ) {
        this.panel = panel;
    }

    public void run() {
        VolatilityPanel.accessUpdateCard( panel );
        panel.revalidate();
        panel.repaint();
    }
}
