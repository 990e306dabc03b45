package belvalio;

import jfix.ConidExchangePair;

/**
 * The persisted content of the option trader window: the underlying contract and whether the
 * volatility columns are shown.
 */
public class OptionTraderContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    private ConidExchangePair m_underlying;
    private boolean m_volatilityShown;

    public boolean isVolatilityShown() {
        return m_volatilityShown;
    }

    public void setVolatilityShown( boolean shown) {
        m_volatilityShown = shown;
    }

    public void setConidExchangePair( ConidExchangePair underlying) {
        m_underlying = underlying;
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        return m_underlying;
    }

    /** Incomplete without an underlying to show. */
    @Override
    public boolean isIncomplete() {
        return m_underlying == null;
    }

    @Override
    public void clear() {
        m_underlying = null;
    }

    @Override
    public String toString() {
        return "OptionTraderContent: m_underlying [" + m_underlying + "] m_volatilityShown ["
            + m_volatilityShown + "] " + super.toString();
    }
}
