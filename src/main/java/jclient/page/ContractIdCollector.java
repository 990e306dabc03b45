/*
 * Exchange-id listener that adds one pair, built by fromConid from the contract id alone, to the
 * shared list for each id reported.
 */
package jclient.page;

import jclient.ExchangeIdListener;

import jfix.ConidExchangePair;
import jfix.InstrumentType;
import jfix.ExchangePairList;

class ContractIdCollector implements ExchangeIdListener
{
    final ExchangePairList collector;
    final PortfolioPage owner;

    ContractIdCollector(PortfolioPage o, ExchangePairList c)
    {
        owner = o;
        collector = c;
    }

    public void onExchangeId(int contractId, InstrumentType type)
    {
        collector.add(ConidExchangePair.fromConid(contractId));
    }
}
