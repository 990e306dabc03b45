package trader.common.data;

import jclient.AppContext;

/**
 * The transfer handler of views that drag out the contract they show. See BaseTransferHandler.
 */
public class InstrumentTransferHandler extends BaseTransferHandler
{
    public InstrumentTransferHandler(AppContext context)
    {
        super(context);
    }
}
