package trader.common.action;

import jclient.AppContext;

import pelbetec.selection.SelectionModel;

/**
 * The popup menu of the orders or positions a view has selected; the selection model gives the
 * items its actions work on, the session the context they run in.
 */
public class SelectionPopupMenu extends ActionPopupMenu
{
    private final SelectionModel selection;

    private final AppContext context;

    public SelectionPopupMenu(SelectionModel selection)
    {
        this(selection, AppContext.getInstance());
    }

    public SelectionPopupMenu(AppContext context)
    {
        this(null, context);
    }

    private SelectionPopupMenu(SelectionModel selection, AppContext context)
    {
        this.selection = selection;
        this.context = context;
    }

    public SelectionModel getSelection()
    {
        return selection;
    }

    public AppContext getContext()
    {
        return context;
    }
}
