package jalrorio;

import java.awt.Component;

import jclient.Instrument2;

/**
 * A combination whose definition has arrived, as the proxies apply it: its contract, key and legs,
 * the view that shows it and the strategy dialog it came from.
 */
public interface ComboTarget {

    Instrument2 getContract();

    /** The key the combination contract is looked up by. */
    Object getKey();

    OrderOptions getOptions();

    Component getView();

    /** The strategy dialog the combination came from, or null. */
    StrategyDialog getDialog();

    /** Takes the current definition into the combination's data. */
    void update();
}
