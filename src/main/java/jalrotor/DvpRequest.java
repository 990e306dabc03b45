package jalrotor;

import jclient.Instrument2;
import jclient.UpdateContext;

import ji18n.Language;

/**
 * A delivery-versus-payment request for one instrument, up to the largest quantity the account's
 * limits allow. Opening it asks the user for the amount in a dialog over the owner window.
 */
public class DvpRequest {
    private final UpdateContext owner;
    private final Instrument2 instrument;
    private final int maxQuantity;

    public DvpRequest(UpdateContext owner, Instrument2 instrument, int maxQuantity) {
        this.owner = owner;
        this.instrument = instrument;
        this.maxQuantity = maxQuantity;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    /** Whether the amount may be requested: within the limit, and above zero. */
    public boolean accepts(double amount) {
        return amount > 0 && amount <= maxQuantity;
    }

    /** Shows the amount dialog; call on the event thread. */
    public void open() {
        AmountDialog dialog = new AmountDialog(owner, Language.translate("DVP") + " " + instrument.getSymbol()
                + " (max " + maxQuantity + ")");
        AmountDialog.getInputField(dialog).setText(String.valueOf(maxQuantity));
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
