package jalrorio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jfix.FixMessage;
import jfix.InstrumentType;
import elrelin.Contract;

/**
 * The legs of a combination order and what is known about the combination as a whole: its name,
 * strategy type and multiplier.
 */
public class OrderOptions implements Iterable {
    /**
     * Layout flow of the combination panels: 0 lays the legs out left to right, any other value
     * top to bottom.
     */
    public static int flowMode = 0;

    /**
     * 0 lets a strategy panel retry a leg query on SMART and requires exactly one contract; any
     * other value takes the first contract found.
     */
    public static int SHOW_CONTRACT_ALWAYS = 0;

    /**
     * The arbitrage settings of a combination order: whether it is sent as a limit order, the
     * target spread and the percentage of it to trade, and whether a leg was chosen in place of
     * the default one (side override).
     */
    public static class Params {
        private boolean useLimit;
        private double target;
        private double percent;
        private boolean sideOverride;

        public boolean isSideOverride() {
            return sideOverride;
        }

        public void setSideOverride(boolean sideOverride) {
            this.sideOverride = sideOverride;
        }

        public boolean isUseLimit() {
            return useLimit;
        }

        public void setUseLimit(boolean useLimit) {
            this.useLimit = useLimit;
        }

        public double getTarget() {
            return target;
        }

        public void setTarget(double target) {
            this.target = target;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }

    private final List legs = new ArrayList();
    private final Params params = new Params();
    private String name;
    private String description;
    private StrategyGroups type;
    private double multiplier = 1;
    private boolean stale;

    public OrderOptions() {
    }

    public OrderOptions(String name, StrategyGroups type, List legs) {
        this.name = name;
        this.type = type;
        if (legs != null) {
            this.legs.addAll(legs);
        }
    }

    public Leg getLeg(int index) {
        return (Leg) legs.get(index);
    }

    public Leg getLegAt(int index) {
        return getLeg(index);
    }

    public Leg get(int index) {
        return getLeg(index);
    }

    public int getLegCount() {
        return legs.size();
    }

    public int size() {
        return legs.size();
    }

    public int count() {
        return legs.size();
    }

    /** The legs in their order. */
    public Iterator iterator() {
        return legs.iterator();
    }

    /**
     * The index of the hedge leg: the first stock leg of the combination, or -1 when it has none.
     */
    public int getHedgeLegIndex() {
        for (int i = 0; i < legs.size(); i++) {
            if (getLeg(i).getProductType() == InstrumentType.STOCK) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The hedge leg with the account its contract is booked to, or null when the combination has
     * no stock leg.
     */
    public HedgeLeg getHedgeLeg() {
        int index = getHedgeLegIndex();
        if (index < 0) {
            return null;
        }
        Leg leg = getLeg(index);
        return new HedgeLeg(leg, leg.getSecurity() == null ? null : leg.getSecurity().getAccount());
    }

    public void addLeg(Leg leg) {
        legs.add(leg);
        stale = true;
    }

    /** Adds a leg of the given ratio and side ('1' buy, '2' sell) in the contract. */
    public void addLeg(int ratio, char side, Contract contract) {
        addLeg(new Leg(ratio, side, contract));
    }

    public void removeLeg(int index) {
        legs.remove(index);
        stale = true;
    }

    /** Sorts the legs into their natural order again after edits. */
    public void reload() {
        java.util.Collections.sort(legs);
        stale = false;
    }

    public boolean isStale() {
        return stale;
    }

    /** True when any leg trades more than one unit per combination. */
    public boolean isMultipleQuantity() {
        for (int i = 0; i < legs.size(); i++) {
            if (getLeg(i).getQuantity() > 1) {
                return true;
            }
        }
        return false;
    }

    /** The sum of the leg ratios. */
    public int getTotalRatio() {
        int total = 0;
        for (int i = 0; i < legs.size(); i++) {
            total += getLeg(i).getRatio();
        }
        return total;
    }

    /** A combination is valid when it has at least two legs, each on a contract. */
    public boolean isValid() {
        if (legs.size() < 2) {
            return false;
        }
        for (int i = 0; i < legs.size(); i++) {
            if (getLeg(i).getSecurity() == null) {
                return false;
            }
        }
        return true;
    }

    public double getMultiplier() {
        return multiplier;
    }

    /** The ratio the combination's price is quoted in: its multiplier (1 for a price per unit). */
    public double getPriceRatio() {
        return multiplier;
    }

    /** The leg whose contract id is the given text; null when none is. */
    public Leg findLeg(String conid) {
        for (Iterator it = legs.iterator(); it.hasNext();) {
            Leg leg = (Leg) it.next();
            if (String.valueOf(leg.getConid()).equals(conid)) {
                return leg;
            }
        }
        return null;
    }

    public Params getParams() {
        return params;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StrategyGroups getType() {
        return type;
    }

    public void setType(StrategyGroups type) {
        this.type = type;
    }

    /** The given description, else the legs' labels joined by " + ". */
    public String getDescription() {
        if (description != null) {
            return description;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < legs.size(); i++) {
            if (i > 0) {
                sb.append(" + ");
            }
            sb.append(getLeg(i).toLabel(' ', 0));
        }
        return sb.toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * One text per leg for the given order side and quantity: the leg's side, flipped when the
     * order sells, and its ratio times the quantity.
     */
    public String[] describeLegs(char orderSide, double quantity, boolean brief) {
        String[] result = new String[legs.size()];
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = getLeg(i);
            boolean buy = (leg.getSide() == '1') == (orderSide == '1');
            double legQuantity = leg.getRatio() * quantity;
            String amount = legQuantity == Math.rint(legQuantity)
                    ? String.valueOf((long) legQuantity) : String.valueOf(legQuantity);
            result[i] = (buy ? "BUY " : "SELL ") + amount
                    + (brief ? " " + leg.getSymbol() : " " + leg.getSecurityDescription());
        }
        return result;
    }

    /** Appends the legs as FIX repeating group: NoLegs (555), then per leg id, side and ratio. */
    public void appendTo(StringBuffer sb) {
        FixMessage.appendField(sb, 555, legs.size());
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = getLeg(i);
            FixMessage.appendField(sb, 602, leg.getContractId());
            FixMessage.appendField(sb, 624, String.valueOf(leg.getSide()));
            FixMessage.appendField(sb, 623, leg.getRatio());
            FixMessage.appendField(sb, 616, leg.getMarketCode());
        }
    }

    public String toString() {
        return name != null ? name : getDescription();
    }
}
