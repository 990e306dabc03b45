package jclient;

import jfix.InstrumentType;

/**
 * Contract descriptor of a row that names its exchange, such as a market breadth indicator: the
 * symbol, quantity and type of the descriptor, listed on the given exchange.
 */
public class ContractSpec extends jfix.ContractSpec {

    private final String exchange;

    public ContractSpec(String symbol, String exchange, InstrumentType secType, int quantity) {
        super(symbol, quantity, secType);
        this.exchange = exchange;
    }

    @Override
    public String getExchange() {
        return exchange;
    }
}
