package jclient;

import java.util.Vector;

import jfix.InstrumentType;
import jfix.ProductCode;

/**
 * The origins an order may be given (customer, firm ...), as the order defaults offer them: the
 * labels of the product codes, in the order of their numbers. The choice is offered only where the
 * session may choose the origin.
 */
public class OriginManager {

    /** The numbers of the origins, in the order they are offered. */
    private static final int[] ORIGINS = { -1, 0, 1, 2, 3, 4, 5, 8 };

    private final AppContext context;

    public OriginManager(AppContext context) {
        this.context = context;
    }

    /** Whether the origin of orders may be chosen. */
    public boolean isEnabled() {
        return context.isOriginSelectable();
    }

    /** The labels of the origins an order of the type may be given. */
    public Vector getOrigins(InstrumentType type) {
        Vector labels = new Vector();
        for (int i = 0; i < ORIGINS.length; i++) {
            labels.add(ProductCode.labelOf(ProductCode.codeFromNumber(ORIGINS[i])));
        }
        return labels;
    }
}
