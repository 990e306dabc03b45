package jalrorio;

/**
 * The pricing state of an option chain view: whether its rows are narrowed by a filter, so the
 * view hints that more filtering is in place.
 */
public interface Pricing {

    boolean isFiltered();
}
