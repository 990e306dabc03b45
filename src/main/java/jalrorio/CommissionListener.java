package jalrorio;

import elrelin.Contract;

/**
 * Told the commissions of a traded contract, with the contract's details.
 */
public interface CommissionListener {

    void onCommissions(Contract contract, OrderOptions commissions);
}
