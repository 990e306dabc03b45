package jclient;

import elrelin.Contract;

import jfix.ParserBase;

/**
 * Checks the contract that a menu entry of the checked kind returned before it is used: the
 * server is asked for the full definition of the contract on its exchange, and the handler that
 * waited for the entry gets that answer in place of the first one.
 */
public class ContractChecker {

    private final AppContext context;

    public ContractChecker(AppContext context) {
        this.context = context;
    }

    /** @return whether the check took the contract over (its definition was asked for) */
    public boolean check(Contract contract, OrderActionHandler handler) {
        return context.request(contract.getConid(), contract.getExchange(),
                ParserBase.newRequestId("CheckedSecDef"), handler) != null;
    }
}
