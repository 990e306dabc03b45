package feature.spread.options;

import feature.spread.strategy.SpreadStrategy;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.LegList;

import jfix.InstrumentType;

import elrelin.Contract;

import trader.common.ChainList;

/**
 * The option chain of a spread: the leg contracts of its combinations that are of the chain's
 * product type, each once, in leg order. A build hands each of them to a callback as an option.
 */
public class OptionChainBuilder
{
    private final InstrumentType product;
    private ChainList chain = new ChainList();
    private final List options = new ArrayList();

    /**
     * @param product the product type of the chain's contracts; null for any
     */
    public OptionChainBuilder(InstrumentType product)
    {
        this.product = product;
    }

    /**
     * Builds the chain again from the combinations and hands each option to the callback.
     */
    public synchronized void build(SpreadStrategy owner, LegList legs, OptionCallback callback)
    {
        AppContext client = owner.getContainer() != null ? owner.getContainer().getClient() : AppContext.getInstance();
        chain = new ChainList();
        options.clear();
        List contracts = legs.getContracts();
        for(int i = 0; i < contracts.size(); i++)
        {
            Contract contract = (Contract) contracts.get(i);
            if(product != null && contract.getProductType() != product)
                continue;
            Instrument2 instrument = client.getInstruments().getInstrument(contract);
            if(instrument == null || chain.contains(instrument))
                continue;
            chain.add(instrument);
            Option option = new Option(instrument);
            options.add(option);
            callback.onSelect(option);
        }
    }

    public synchronized int getSize()
    {
        return chain.size();
    }

    /**
     * The contracts of the chain, as the last build found them.
     */
    public synchronized ChainList getChain()
    {
        return chain;
    }

    /**
     * The place of the option in the chain; -1 when the last build did not hand it out.
     */
    public synchronized int indexOf(Option option)
    {
        return options.indexOf(option);
    }
}
