package riskenv;

import jalvatra.api.RiskPositionObserverITF;

/**
 * The Risk Navigator, loaded from its own jar: it is fed the risk positions through its observer.
 */
public interface RiskNavAdapterIf {
	RiskPositionObserverITF getRiskPositionObserver();
}
