/*
 * Value key for one moving-average subscription: contract, algorithm, period, time unit and
 * session flag. Equality and hashing use the contract's getKey() rather than the contract object.
 * A map keyed by this class therefore shares one manager among equal specs. createSeries turns the
 * key into the lookback window the manager queries.
 */
package feature.algotrader.movingaverages;

import feature.algotrader.LookbackWindow;
import feature.algotrader.TimeUnit;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

/**
 * Identifies a moving-average subscription. The contract is compared by getKey(), so
 * different Instrument2 objects for the same instrument map to one manager.
 */
public final class MovingAverageKey {

    private final Instrument2 contract;
    private final Algorithm algorithm;
    private final int period;
    private final TimeUnit timeUnit;
    private final boolean outsideRth;

    public Instrument2 getContract() {
        return contract;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public int getPeriod() {
        return period;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public boolean isOutsideRth() {
        return outsideRth;
    }

    public MovingAverageKey(Instrument2 contract, Algorithm algorithm, int period, TimeUnit timeUnit, boolean outsideRth) {
        this.contract = contract;
        this.algorithm = algorithm;
        this.period = period;
        this.timeUnit = timeUnit;
        this.outsideRth = outsideRth;
    }

    /**
     * Only EXP_MOVING_AVG gets the extended window; every other algorithm uses the plain one with
     * the same contract, session flag, period and unit.
     */
    public LookbackWindow createSeries() {
        if (algorithm == Algorithm.EXP_MOVING_AVG) {
            return LookbackWindow.ofExtended(contract, outsideRth, period, timeUnit);
        }
        return LookbackWindow.of(contract, outsideRth, period, timeUnit);
    }

    @Override
    public int hashCode() {
        // Any algorithm other than MOVING_VWAP and MOVING_AVG, EXP_MOVING_AVG included, maps to 7.
        final int uniqueAlgoCode = algorithm == Algorithm.MOVING_VWAP ? 3 : algorithm == Algorithm.MOVING_AVG ? 5 : 7;
        int result = contract.getKey().hashCode();
        // Example: MOVING_AVG with period 20, a 60-second unit and outsideRth true adds 20 * (60 +
        // 5 + 11) = 1520 to the contract key's hash. Every input here is also compared in equals,
        // so equal keys hash alike.
        return result + period * (((int) timeUnit.durationInSeconds()) + uniqueAlgoCode + (outsideRth ? 11 : 13));
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof MovingAverageKey)) return false;
        MovingAverageKey other = (MovingAverageKey) object;
        return AdjustmentSettings.safeEquals(contract.getKey(), other.contract.getKey())
            && AdjustmentSettings.safeEquals(algorithm, other.algorithm)
            && AdjustmentSettings.safeEquals(period, other.period)
            && AdjustmentSettings.safeEquals(timeUnit, other.timeUnit)
            && AdjustmentSettings.safeEquals(outsideRth, other.outsideRth);
    }

    @Override
    public String toString() {
        return "[" +
            contract.getSymbol() +
            "/" +
            contract.getExchange() +
            ":" +
            algorithm +
            ":" +
            period +
            ":" +
            timeUnit +
            ":outsideRth=" +
            outsideRth +
            "]";
    }
}
