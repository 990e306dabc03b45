package jalvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalvatra.api.RiskPortfolioITF;

/**
 * What a notification round tells the observers, read from the engine's trackers once the round
 * took the pending changes over. Each getter hands out a copy, so the observers, which are told
 * outside the engine's lock, see the round as it was. The changes no source of this client
 * reports (renames, contract risk, extended attributes of portfolios and nested positions) are
 * empty.
 */
class PositionSnapshot
{
    private final RiskPositionEngine engine;

    PositionSnapshot( RiskPositionEngine engine)
    {
        this.engine = engine;
    }

    /** Per portfolio (the ticket id), the positions waiting for their contracts. */
    HashMap getResolvingPositions()
    {
        return new HashMap( engine.getPrimaryTracker().resolving);
    }

    /** Former path to new path. */
    HashMap getPortfolioRenames()
    {
        return new HashMap();
    }

    List getResolvedPositions()
    {
        return new ArrayList( engine.getPrimaryTracker().resolved);
    }

    ArrayList getPositionSizeChanges()
    {
        return new ArrayList( engine.getPrimaryTracker().sizeChanges);
    }

    HashMap getContractRiskChanges()
    {
        return new HashMap();
    }

    ArrayList getNestedPositionExtAttrs()
    {
        return new ArrayList();
    }

    RiskPortfolioITF[] getChangedPortfolios()
    {
        return new RiskPortfolioITF[0];
    }

    /** Per portfolio (the ticket id), the positions whose contracts could not be had. */
    HashMap getResolveFailures()
    {
        return new HashMap( engine.getPrimaryTracker().failures);
    }

    List getResumedPortfolios()
    {
        return new ArrayList( engine.getSecondaryTracker().resumed);
    }

    List getSuspendedPortfolios()
    {
        return new ArrayList( engine.getSecondaryTracker().suspended);
    }

    /** Paths of portfolios renamed with no former path known. */
    String[] getRenamedPortfolioPaths()
    {
        return new String[0];
    }

    HashMap getNestedContractRiskChanges()
    {
        return new HashMap();
    }
}
