package belvalio;

import jfix.VolType;

import mivalia.DontObfuscate;

/**
 * Persisted volatility display settings: whether volatilities are shown as daily or as annual
 * figures. Settings creates it when first asked and saves it in its place.
 */
public class VolatilitySettings implements DontObfuscate {

    private VolType m_volType = VolType.ANNUAL;

    public VolType getVolType() {
        return m_volType;
    }

    /** A null type is taken as annual. */
    public void setVolType(VolType volType) {
        m_volType = volType == null ? VolType.ANNUAL : volType;
    }

    /** @return true when volatilities are shown as daily figures */
    public boolean isDaily() {
        return m_volType == VolType.DAILY;
    }
}
