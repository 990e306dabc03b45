package solleza.calculators;

import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

import jclient.Instrument2;

import solleza.HmdsDataManager;

/**
 * Builds the values of a combo from the values of its legs. A leg adds its values times its
 * signed ratio and price factor: a bought leg counts plus, a sold one minus. The combo is
 * calculated again on each recalculate while started.
 */
public abstract class ComboCalculator {
    private final HmdsDataManager manager;
    private final TwsGraphSettings settings;
    protected final List legs = new ArrayList();
    private Instrument2 contract;
    private boolean started;

    protected ComboCalculator(HmdsDataManager manager, TwsGraphSettings settings) {
        this.manager = manager;
        this.settings = settings;
    }

    public HmdsDataManager getManager() {
        return manager;
    }

    public TwsGraphSettings getSettings() {
        return settings;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public void setContract(Instrument2 contract) {
        this.contract = contract;
    }

    public synchronized int getLegCount() {
        return legs.size();
    }

    /**
     * Calculates the combo from the legs added so far.
     */
    public void initialize() {
        recalculate();
    }

    /**
     * Gets the target ready before the legs fill it; by default nothing needs doing.
     */
    public void prepare() {
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * The series the combo values go to.
     */
    public abstract Object getTarget();

    public abstract void recalculate();

    /**
     * The factor of a leg's values in the combo: its ratio and price factor, negative when sold.
     */
    static double weight(int ratio, double priceFactor, char action) {
        double w = ratio * (priceFactor == 0.0 ? 1.0 : priceFactor);
        return action == 'S' ? -w : w;
    }
}
