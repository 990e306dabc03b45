package jclient;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import brabeto.ExpandRequest;

import feature.slb.SlbLot;

/**
 * The securities lending reservations of the session's real accounts: the lots of each position
 * of the portfolio, by the reservation cycle of the position (its contract id).
 */
public class Reservations {

    private final AppContext context;

    public Reservations(AppContext context) {
        this.context = context;
    }

    /**
     * The lots of the cycle's position that carry the same name become one lot, with their
     * quantities added, in the place of the first of them.
     */
    public void consolidate(int cycle) {
        ExpandRequest position = context.getPortfolioManager().getSummary().getPosition(cycle);
        if (position == null) {
            return;
        }
        List lots = position.getLots();
        Map byName = new LinkedHashMap();
        for (Iterator it = lots.iterator(); it.hasNext();) {
            SlbLot lot = (SlbLot) it.next();
            SlbLot first = (SlbLot) byName.get(lot.getName());
            if (first == null) {
                byName.put(lot.getName(), lot);
            } else {
                first.setQuantity(first.getQuantity() + lot.getQuantity());
                it.remove();
            }
        }
    }
}
