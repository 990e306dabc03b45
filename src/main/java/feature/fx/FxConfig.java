package feature.fx;

import java.io.Serializable;

import mivalia.DontObfuscate;

/**
 * The persisted settings of the FX trader, kept by the trader settings: how the prices of each
 * contract are displayed.
 */
public class FxConfig implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private PriceDisplays m_priceDisplays;

    private boolean m_highlightEnabled = true;

    public FxConfig() {
    }

    /** The price display of each contract, made when first asked. */
    public synchronized PriceDisplays getPriceDisplays() {
        if (m_priceDisplays == null) {
            m_priceDisplays = new PriceDisplays();
        }
        return m_priceDisplays;
    }

    /** Whether a cell that the mouse is over is highlighted; on unless the user turns it off. */
    public boolean isHighlightEnabled() {
        return m_highlightEnabled;
    }
}
