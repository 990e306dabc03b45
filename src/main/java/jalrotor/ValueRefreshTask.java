package jalrotor;

import jclient.Instrument2;
import jclient.Updatable;

/**
 * Shows the instrument's current value on the owner's label, then registers the owner for further
 * updates.
 */
class ValueRefreshTask implements Runnable {
    final ValueDisplay owner;

    ValueRefreshTask(ValueDisplay display) {
        owner = display;
    }

    public void run() {
        Instrument2 instrument = ValueDisplay.getInstrument(owner);
        // Double.MAX_VALUE means no value is available yet
        if (instrument.getMarketData().getValue() == Double.MAX_VALUE) {
            // With no value yet, the label is left unchanged; the owner is registered to hear of the first value.
            ValueDisplay.getInstrument(owner).getMarketData().setListener((Updatable) owner);
            return;
        }
        instrument = ValueDisplay.getInstrument(owner);
        if (instrument.getPriceFormat() != null) {
            ValueDisplay.getValueLabel(owner).setText(ValueDisplay.getInstrument(owner).getPriceFormat().formatValue(ValueDisplay.getInstrument(owner).getMarketData().getValue()));
            ValueDisplay.getInstrument(owner).getMarketData().setListener((Updatable) owner);
            return;
        }

        // Without a formatter, the plain double string form is shown.
        ValueDisplay.getValueLabel(owner).setText("" + ValueDisplay.getInstrument(owner).getMarketData().getValue());
        ValueDisplay.getInstrument(owner).getMarketData().setListener((Updatable) owner);
    }
}
