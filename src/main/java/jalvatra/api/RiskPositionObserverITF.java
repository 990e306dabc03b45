package jalvatra.api;

import java.util.List;
import java.util.Map;

/**
 * Receives the changes of the risk positions. Each round of notices comes between
 * startRefreshSession and endRefreshSession.
 */
public interface RiskPositionObserverITF
{
    void startRefreshSession();

    void endRefreshSession();

    void onPortfolioResumed( List portfolios);

    void onPortfolioSuspended( List portfolios);

    /**
     * @param oldPath the former path, null when only the new one is known
     */
    void onPortfolioRenamed( String oldPath, String newPath);

    void onPositionsResolving( Map positions, String ticketId);

    void onPositionsResolved( List positions);

    void onPositionsResolveFailed( Map positions, String ticketId);

    void onPositionSizesChanged( List positions);

    void onContractRiskChanged( Map positionsByConid);

    /**
     * @param updateKind how the attributes were reached: directly or through nested positions
     */
    void onPositionExtendedAttributesChanged( List positions, int updateKind);

    void onPortfolioExtendedAttributesChanged( RiskPortfolioITF portfolio, List changedAttributes);
}
