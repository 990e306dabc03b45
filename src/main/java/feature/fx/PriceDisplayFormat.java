package feature.fx;

/**
 * A format in which the FX trader displays prices, named by an id that the display applies.
 */
public final class PriceDisplayFormat {

    /** The whole price, as the contract's price rules format it. */
    public static final PriceDisplayFormat STANDARD = new PriceDisplayFormat(0);

    /** The format a contract's prices are displayed in until one is chosen. */
    public static final PriceDisplayFormat DEFAULT = STANDARD;

    private final int m_id;

    private PriceDisplayFormat(int id) {
        m_id = id;
    }

    public int getId() {
        return m_id;
    }

    /** The format of the id; the default one for an id not known. */
    public static PriceDisplayFormat fromId(int id) {
        return id == STANDARD.getId() ? STANDARD : DEFAULT;
    }
}
