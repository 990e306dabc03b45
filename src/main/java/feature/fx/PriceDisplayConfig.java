package feature.fx;

import java.io.Serializable;

import mivalia.DontObfuscate;

/**
 * How the FX trader displays the prices of one contract.
 */
public class PriceDisplayConfig implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private int m_conId;

    private int m_formatId;

    /** For the settings reader. */
    public PriceDisplayConfig() {
        this(0, PriceDisplayFormat.DEFAULT);
    }

    public PriceDisplayConfig(int conId, PriceDisplayFormat format) {
        m_conId = conId;
        m_formatId = format.getId();
    }

    /** The id of the contract whose prices are displayed. */
    public int getConId() {
        return m_conId;
    }

    /** The format the prices are displayed in. */
    public PriceDisplayFormat getFormat() {
        return PriceDisplayFormat.fromId(m_formatId);
    }
}
