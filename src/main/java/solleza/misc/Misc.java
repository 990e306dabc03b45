package solleza.misc;

/**
 * Extra information a query handler may report about the handler it wraps; null when there is
 * none.
 */
public interface Misc {
}
