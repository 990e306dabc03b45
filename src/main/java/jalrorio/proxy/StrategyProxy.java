package jalrorio.proxy;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.ComboTarget;

import jutils.AdjustmentSettings;

/**
 * Base proxy for strategy-based order views.
 *
 * <p>Coordinates attaching contracts, updating accounts, and refreshing UI once a combo target is
 * attached. Concrete proxies supply the contract and account mechanics and the view they update.
 */
public abstract class StrategyProxy extends ProxyBase {

    /** Combo model backing the active strategy dialog. */
    private ComboTarget combo;

    /**
     * Returns the active session context used for lookups and UI services.
     *
     * @return current session
     */
    protected AppContext session() {
        return AppContext.getInstance();
    }

    /**
     * Returns the combo target associated with this proxy.
     *
     * @return combo model
     */
    private ComboTarget getCombo() {
        return combo;
    }

    /**
     * Applies a contract selection to the backing view.
     *
     * @param contract resolved combo contract
     */
    public abstract void applyContract(Instrument2 contract);

    /**
     * Applies account selection to the view.
     */
    protected abstract void applyAccount();

    /**
     * Refreshes UI components after contract and account updates.
     */
    protected abstract void refreshView();

    /**
     * Creates a proxy bound to the provided main frame.
     *
     * @param mainFrame application main frame
     */
    public StrategyProxy(JFrame mainFrame) {
        super(mainFrame);
    }

    /** Adds an item at the proxy's place, as a contract applied there. */
    public void addItem(Instrument2 item) {
        applyContract(item);
    }

    /**
     * Attaches a combo target and applies contract, leg, and account data.
     *
     * @param combo combo target to attach
     */
    @Override
    public final void attach(ComboTarget combo) {
        // Must be stored first, because every following step reads it through getCombo.
        this.combo = combo;
        // Leg contracts, when the dialog is ready, are applied before the combo contract, so the
        // combo contract is the last one passed to applyContract.
        applyIfReady();
        applyCombo();
        // Reset runs after all contracts are applied and before the combo update, the account step
        // and the view refresh.
        session().reset();
        getCombo().update();
        applyAccount();
        refreshView();
    }

    /**
     * Applies the combo contract resolved through the session lookup.
     */
    private void applyCombo() {
        applyContract(session().getLookup().lookup(getCombo().getKey(), getCombo().getOptions()));
    }

    /**
     * Determines whether dialog prerequisites are satisfied for order application.
     *
     * @return true when the dialog is ready
     */
    protected boolean isReady() {
        // Ready only when a dialog exists and is read-only. An editable dialog skips applying the
        // individual legs.
        if (getCombo().getDialog() == null) {
            return false;
        }
        if (getCombo().getDialog().isReadOnly()) {
            return true;
        }
        return false;
    }

    /**
     * Applies legs immediately when the dialog is ready.
     */
    private void applyIfReady() {
        if (!isReady()) {
            return;
        }
        applyLegs();
    }

    /**
     * Resolves and applies each leg contract from the combo options, last leg first.
     */
    private void applyLegs() {
        if (getCombo().getOptions() == null) {
            AdjustmentSettings.logError("legs are null");
            return;
        }
        // Runs from count()-1 down to 0. Each leg is looked up with null options, unlike the combo
        // lookup.
        for (int i = getCombo().getOptions().count(); --i >= 0; ) {
            applyContract(
                    session().getLookup().lookup(
                            getCombo().getOptions().getLeg(i).getKey(),
                            null));
        }
    }

}
