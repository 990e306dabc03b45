package jclient;

import feature.xmlalgo.AlgoComboManager;

/**
 * The session's services of the algorithmic orders; the algos described in XML (xml()) are served
 * here too: their choices per contract are kept by one AlgoComboManager.
 */
public class AlgoServices {

    private final AlgoComboManager comboManager = new AlgoComboManager();

    /** The services of the XML algos: these. */
    public AlgoServices xml() {
        return this;
    }

    /** What keeps the algo choices of the contracts and fills the combo boxes with them. */
    public AlgoComboManager getComboManager() {
        return comboManager;
    }
}
