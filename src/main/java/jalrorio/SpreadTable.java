package jalrorio;

import java.util.List;

import javax.swing.JPanel;

import jfix.InstrumentType;

/**
 * The list of spreads a spread panel offers, with the one the user selected.
 */
@SuppressWarnings("serial")
public abstract class SpreadTable extends JPanel {

    public abstract InstrumentType getSelectedInstrument();

    public abstract String getSelectedLabel();

    public abstract void setSpreads(List spreads, boolean keepSelection);

    public void setSpreads(List spreads) {
        setSpreads(spreads, false);
    }
}
