package trader.common.data;

import jclient.AppContext;

/**
 * The transfer handler of views that take rows dropped on one of their components. See BaseTransferHandler.
 */
public class ComponentTransferHandler extends BaseTransferHandler
{
    public ComponentTransferHandler(AppContext context)
    {
        super(context);
    }
}
