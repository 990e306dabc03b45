package jalrotor.portfolio;

/**
 * Tells portfolio tables of one account type apart: the key under which a table keeps its column
 * and sort settings.
 */
public interface PortfolioKey {

    String getColumnKey();
}
