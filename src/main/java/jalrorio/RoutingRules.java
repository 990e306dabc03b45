package jalrorio;

import jclient.AppContext;

import jfix.Fields;
import jfix.InstrumentType;

/**
 * Which instrument types an exchange route takes for the session's account.
 */
class RoutingRules {

    /**
     * Whether orders of the named instrument type may go through the exchange route for the
     * session's account; an unknown type name never may.
     */
    static boolean isSupported(String typeName, String exchange, AppContext context) {
        InstrumentType type = InstrumentType.parse(typeName, true);
        return type != null && Fields.supportsSmart(exchange, type, context.getAccountId());
    }
}
