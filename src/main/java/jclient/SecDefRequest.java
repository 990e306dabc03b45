package jclient;

import elrelin.Contract;

import jfix.ContractSpec;

/**
 * A contract request whose definition the session already holds: the request and the one
 * contract it was answered with. An order can be placed on it without asking the server again.
 */
public class SecDefRequest {

    private final ContractSpec request;
    private final Contract contract;

    public SecDefRequest(ContractSpec request, Contract contract) {
        this.request = request;
        this.contract = contract;
    }

    /** The request the contract was found for */
    public ContractSpec getRequest() {
        return request;
    }

    /** The contract the request was answered with */
    public Contract getContract() {
        return contract;
    }
}
