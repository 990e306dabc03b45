package brabeto;

/**
 * Takes the position snapshots that contract positions export, e.g. to fill a portfolio.
 */
public interface PositionCollector {

    void add(ExpandRequest position);
}
