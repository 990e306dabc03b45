package trader.common.data;

import jclient.AppContext;

/**
 * The transfer handler of views that take rows dropped on their data (charts). See BaseTransferHandler.
 */
public class DataTransfer extends BaseTransferHandler
{
    public DataTransfer(AppContext context)
    {
        super(context);
    }
}
