package belvalio;

import jfix.RefPriceType;
import jfix.VolType;

import mivalia.DontObfuscate;

/**
 * Persisted volatility settings: whether volatilities are shown as daily or as annual figures, and
 * the defaults of the volatility order panel (reference price type, loading of the reference
 * futures). Settings creates it when first asked and saves it in its place.
 */
public class VolatilitySettings implements DontObfuscate {

    private VolType m_volType = VolType.ANNUAL;

    private RefPriceType m_refPriceType = RefPriceType.NONE;

    private boolean m_loadRefFutures;

    public VolType getVolType() {
        return m_volType;
    }

    /** A null type is taken as annual. */
    public void setVolType(VolType volType) {
        m_volType = volType == null ? VolType.ANNUAL : volType;
    }

    /** @return the reference price type a volatility order takes by default; NONE for no default */
    public RefPriceType getRefPriceType() {
        return m_refPriceType;
    }

    /** @return true when the reference futures of a volatility order are loaded at once */
    public boolean isLoadRefFutures() {
        return m_loadRefFutures;
    }

    /** @return true when volatilities are shown as daily figures */
    public boolean isDaily() {
        return m_volType == VolType.DAILY;
    }
}
