package jalvatra.api;

/**
 * A portfolio node of the risk tree, named by its path.
 */
public interface RiskPortfolioITF extends ExtAttrSeqMapITF
{
    String getPath();
}
