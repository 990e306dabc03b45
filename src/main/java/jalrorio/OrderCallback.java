package jalrorio;

import elrelin.SecurityDefinition;

/**
 * Told the definition of the contract an order is for, once it is resolved.
 */
public interface OrderCallback {

    void onSecurityResolved(SecurityDefinition spec, OrderOptions options);
}
