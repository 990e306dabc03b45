package rallero;

/**
 * Something that market data is fed into and that a market data handler counts among its
 * sources while it is attached.
 */
public interface DataSourceBase {
}
