package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legs of a combination as they are saved with an order or a chart: their signature tells
 * two combinations of the same legs apart from others, whatever the order of the legs.
 */
public class ComboLegs extends OrderOptions {

    public ComboLegs() {
    }

    public ComboLegs(String name, StrategyGroups type, List legs) {
        super(name, type, legs);
    }

    /**
     * "conid:ratio:side" of each leg, sorted and joined by ';'. Equal for the same legs in any
     * order.
     */
    public String getSignature() {
        List parts = new ArrayList();
        for (int i = 0; i < size(); i++) {
            Leg leg = getLeg(i);
            parts.add(leg.getContractId() + ":" + leg.getRatio() + ":" + leg.getSide());
        }
        Collections.sort(parts);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
