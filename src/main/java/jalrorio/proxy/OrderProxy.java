package jalrorio.proxy;

import javax.swing.JFrame;

import jclient.Order;

import jalrorio.ComboTarget;

/**
 * Applies contract changes directly to an existing order handle.
 *
 * <p>Binds the combo contract to the order, refreshes combo data, and repaints the view.</p>
 */
public class OrderProxy extends ProxyBase {

    /** Handle to the order being updated. */
    private final Order handle;

    /**
     * Creates a proxy for an existing order handle.
     *
     * @param mainFrame UI frame that owns the dialogs
     * @param orderHandle order handle to update
     */
    public OrderProxy(JFrame mainFrame, Order orderHandle) {
        super(mainFrame);
        this.handle = orderHandle;
    }

    /**
     * Binds the contract to the order and refreshes combo data and UI.
     *
     * @param target combo target to attach
     */
    @Override
    public final void attach(final ComboTarget target) {
        // The contract is bound before update and repaint. No leg, account or session step runs
        // here, unlike in StrategyProxy.
        handle.setInstrument(target.getContract());
        target.update();
        target.getView().repaint();
    }

}
