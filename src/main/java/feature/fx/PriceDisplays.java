package feature.fx;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;

import mivalia.DontObfuscate;

/**
 * The price displays of the FX trader, one a contract, keyed by the contract id. They are saved
 * with the user's settings.
 */
public class PriceDisplays implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, PriceDisplayConfig> m_displays = new HashMap<Integer, PriceDisplayConfig>();

    /** The price display of the contract; a contract not yet kept gets one of the default format. */
    public synchronized PriceDisplayConfig forContract(Instrument2 contract) {
        Integer key = Integer.valueOf(contract.getConId());
        PriceDisplayConfig config = m_displays.get(key);
        if (config == null) {
            config = new PriceDisplayConfig(contract.getConId(), PriceDisplayFormat.DEFAULT);
            m_displays.put(key, config);
        }
        return config;
    }

    /** Saves the price displays with the user's settings. */
    public void save() {
        AppContext.getInstance().saveSettings();
    }
}
