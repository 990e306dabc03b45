package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrelin.Contract;

import jalrorio.strategy.OrderContext;

/**
 * The combinations a spread offers on one underlying: one order context per combination, the
 * underlying's contract, a description, what the spread carries about them (its payload) and the
 * filter set they were chosen with.
 */
public class LegList {

    /** What a spread carries about its combinations, such as the combo info of option spreads. */
    public static class SpreadInfo {
        private final Object payload;

        public SpreadInfo(Object payload) {
            this.payload = payload;
        }

        public Object getPayload() {
            return payload;
        }
    }

    private final Contract contract;
    private final String description;
    private final SpreadInfo spreadInfo;
    private final List legs = new ArrayList();
    private Object filterSet;

    public LegList(Contract contract, String description, Object payload) {
        this.contract = contract;
        this.description = description;
        this.spreadInfo = new SpreadInfo(payload);
    }

    public void add(OrderContext leg) {
        legs.add(leg);
    }

    public OrderContext getLeg(int index) {
        return (OrderContext) legs.get(index);
    }

    public int size() {
        return legs.size();
    }

    /** The underlying's contract. */
    public Contract getContract() {
        return contract;
    }

    /** The leg contracts of every combination, in order. */
    public List getContracts() {
        List contracts = new ArrayList();
        for (int i = 0; i < legs.size(); i++) {
            Contract[] legContracts = getLeg(i).getLegs();
            for (int j = 0; j < legContracts.length; j++) {
                contracts.add(legContracts[j]);
            }
        }
        return Collections.unmodifiableList(contracts);
    }

    public String getDescription() {
        return description;
    }

    public SpreadInfo getSpreadInfo() {
        return spreadInfo;
    }

    public Object getFilterSet() {
        return filterSet;
    }

    public void setFilterSet(Object filterSet) {
        this.filterSet = filterSet;
    }
}
