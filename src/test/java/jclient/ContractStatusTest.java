package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;

import jfix.InstrumentType;

public class ContractStatusTest {

    private static Contract contract(String exchange, String symbol) {
        Contract contract = new Contract();
        contract.setExchange(exchange);
        contract.setSymbol(symbol);
        contract.setSecType(InstrumentType.STOCK);
        return contract;
    }

    /** A contract the server's news (35=B) marks dead is dropped from the definitions until the news marks it alive again. */
    @Test
    public void deadContractsAreFilteredUntilMarkedAlive() {
        AppContext context = AppContext.getInstance();
        DefList list = new DefList();
        list.add(contract("XDEAD", "ABC"));
        list.add(contract("XDEAD", "XYZ"));

        context.processMessage("35=B\u000161=2\u0001148=XDEAD/ABC\u0001");
        DefList alive = context.getContractFilter().filter(list);
        assertEquals(1, alive.size());
        assertEquals("XYZ", alive.get(0).getSymbol());

        context.processMessage("35=B\u000161=3\u0001148=XDEAD/ABC\u0001");
        assertEquals(2, context.getContractFilter().filter(list).size());
    }
}
