package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;

import jfix.InstrumentType;
import jfix.NewsMessage;

public class ContractStatusTest {

    private static Contract contract(String exchange, String symbol) {
        Contract contract = new Contract();
        contract.setExchange(exchange);
        contract.setSymbol(symbol);
        contract.setSecType(InstrumentType.STOCK);
        return contract;
    }

    /** A contract the news marks dead is dropped from the definitions until the news marks it alive again. */
    @Test
    public void deadContractsAreFilteredUntilMarkedAlive() {
        AppContext context = AppContext.getInstance();
        NewsFeed feed = new NewsFeed(context);
        DefList list = new DefList();
        list.add(contract("XDEAD", "ABC"));
        list.add(contract("XDEAD", "XYZ"));

        feed.handleMessage(new NewsMessage('2', "XDEAD/ABC"));
        DefList alive = context.getContractFilter().filter(list);
        assertEquals(1, alive.size());
        assertEquals("XYZ", alive.get(0).getSymbol());

        feed.handleMessage(new NewsMessage('3', "XDEAD/ABC"));
        assertEquals(2, context.getContractFilter().filter(list).size());
    }
}
