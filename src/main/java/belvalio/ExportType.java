package belvalio;

/**
 * Which columns a trade export writes: the default list, the visible columns in their order, the
 * full list, the extended list or a custom one.
 */
public enum ExportType {
    DEFAULT,
    VISIBLE,
    FULL,
    EXTENDED,
    CUSTOM
}
