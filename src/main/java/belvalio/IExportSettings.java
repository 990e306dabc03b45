package belvalio;

/**
 * The export options that a trade table's column collection reads: whether the ID and volatility
 * link columns are exported.
 */
public interface IExportSettings {
    boolean isIdEnabled();

    boolean isVolLinkEnabled();
}
