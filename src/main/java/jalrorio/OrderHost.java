package jalrorio;

import javax.swing.JButton;

import ji18n.Language;

import jalrorio.proxy.FilterCallback;

/**
 * The order controls of a strategy tab: the Place and Cancel buttons. Placing builds the tab's
 * combination and hands it to the view; cancelling puts the tab back. While the host is
 * locked (the tab's choices are being refilled, or an order is being placed) clicks are dropped.
 */
public class OrderHost {

    private final ComboView view;
    private final JButton placeButton = new JButton(Language.translate("Place"));
    private final JButton cancelButton = new JButton(Language.translate("Cancel"));
    private final Handler handler = new Handler();
    private ComboStrategyPanel panel;
    private boolean locked;

    public OrderHost(ComboView view) {
        this.view = view;
        placeButton.addActionListener(new PlaceOrderListener(this));
        cancelButton.addActionListener(new CancelActionListener(this));
    }

    public ComboView getView() {
        return view;
    }

    /** The tab the controls act on; a tab sets itself when it is made. */
    void setPanel(ComboStrategyPanel panel) {
        this.panel = panel;
    }

    JButton getPlaceButton() {
        return placeButton;
    }

    JButton getCancelButton() {
        return cancelButton;
    }

    /** The control of the Place button that the tab's filters report their choices to. */
    public Handler getHandler() {
        return handler;
    }

    /** The strategy of the tab, which the tab's contract models keep for the order. */
    public LegParameters getOrderType() {
        return panel == null ? null : panel.getPanelKey();
    }

    /*
     * The order terms the tab's contract models are filled with (FilterModel.populate). The host
     * carries none of its own, so they narrow nothing: empty texts and no types.
     */

    public String getAccount() {
        return "";
    }

    public String getTimeInForce() {
        return "";
    }

    public Object getPriceType() {
        return null;
    }

    public Object getQuantityType() {
        return null;
    }

    void setLocked(boolean locked) {
        this.locked = locked;
    }

    static boolean isLocked(OrderHost host) {
        return host.locked;
    }

    /** Places the tab's combination; the host stays locked until that is done. */
    static void place(OrderHost host) {
        host.locked = true;
        try {
            host.panel.placeOrder();
        } finally {
            host.locked = false;
        }
    }

    /** Puts the tab back: buying, no message, no legs, and (where the tab keeps them) no choices. */
    static void cancel(OrderHost host) {
        host.panel.reset();
    }

    /**
     * Enables the Place button once the tab found its choices complete; a new choice in a filter
     * disables it until the tab checked the choices again.
     */
    public class Handler implements FilterCallback {

        public void onSelection(FilterNode node, Object value) {
            setEnabled(false);
        }

        /** Enables the Place button and the ordering of the view. */
        public void setEnabled(boolean enabled) {
            placeButton.setEnabled(enabled);
            view.getOrderBar().setOrderEnabled(enabled);
        }
    }
}
