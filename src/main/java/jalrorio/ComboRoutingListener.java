package jalrorio;

import elrelin.SecurityDefinition;

/**
 * Told the routing of a combination order once the definitions of its legs are known.
 */
public interface ComboRoutingListener {

    void onComboRouting(SecurityDefinition def, OrderOptions options);
}
