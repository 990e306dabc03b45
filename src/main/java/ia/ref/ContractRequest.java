package ia.ref;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import trader.common.data.ContractDataListener;

/**
 * Waits for the reference data of one contract id. When the contract is already known the
 * subclass hears onAllReady at once; otherwise the contract is requested and onAllReady follows
 * its arrival. A request that brings no contract ends in onFailed.
 */
public abstract class ContractRequest
{
    private final AppContext context;
    private final int conid;
    private Instrument2 contract;

    protected ContractRequest(AppContext appcontext, int i)
    {
        context = appcontext;
        conid = i;
    }

    public AppContext getContext()
    {
        return context;
    }

    public int getConid()
    {
        return conid;
    }

    /**
     * The contract this request waits for: the one the reply delivered, else the one the context
     * already holds for the id, else null.
     */
    public Instrument2 getInstrument()
    {
        if (contract != null)
            return contract;
        return context.getInstruments().getInstrument(conid);
    }

    public Instrument2 getContract()
    {
        return getInstrument();
    }

    public void start()
    {
        request();
    }

    /**
     * Goes on at once for a known contract, else asks the context's provider for it.
     */
    public void request()
    {
        if (getInstrument() == null)
            context.getContractProvider().requestContract(conid, InstrumentType.ANY, new ReadyListener(this));
        else
            proceed();
    }

    /**
     * Called once the contract is there; without one the request fails instead.
     */
    public void proceed()
    {
        if (getInstrument() == null)
        {
            onFailed("No contract for conid " + conid, null);
            return;
        }
        onAllReady();
    }

    protected abstract void onAllReady();

    protected void onFailed(String s, Throwable throwable)
    {
        onError(s, throwable);
    }

    protected void onError(String s, Throwable throwable)
    {
        if (throwable != null)
            AdjustmentSettings.error(s, throwable);
        else
            AdjustmentSettings.warning(s);
    }

    /**
     * Types whose contracts hang under a parent contract (an option under its underlying, a
     * future option under its future), so a hierarchy walk climbs through them.
     */
    protected boolean isChildType(InstrumentType instrumenttype)
    {
        return instrumenttype != null && instrumenttype.isDerivative();
    }

    protected boolean isPerp(InstrumentType instrumenttype)
    {
        return isChildType(instrumenttype);
    }

    /**
     * Hands the delivered contract to its request and lets it go on.
     */
    public static class ReadyListener implements ContractDataListener
    {
        private final ContractRequest request;

        public ReadyListener(ContractRequest contractrequest)
        {
            request = contractrequest;
        }

        public void onLoaded(Instrument2 instrument)
        {
            if (instrument != null && instrument.getConid() == request.conid)
                request.contract = instrument;
            request.proceed();
        }
    }
}
