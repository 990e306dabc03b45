package trader.common.hotkey;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.order.OrderSource2;

/**
 * The handler of places that have no window of their own, such as the popup menu of the trading
 * page: its dialogs open over the main frame, it binds no hotkeys and shows no columns.
 */
class DefaultHotkeyHandler extends HotkeyHandler
{
    private final HotkeyMgr hotkeyMgr = new HotkeyMgr();

    private final Columns columns = new Columns();

    DefaultHotkeyHandler(AppContext context, OrderSource2 orderSource, long contextId)
    {
        super(context, orderSource, contextId);
    }

    /** Made before any session (HotkeyHandler.defaultHandler), it acts in the session current at use. */
    @Override
    public AppContext getContext()
    {
        return context != null ? context : AppContext.getInstance();
    }

    @Override
    public AppContext getAppContext()
    {
        return getContext();
    }

    @Override
    public JFrame getFrame()
    {
        return AppContext.getMainFrame();
    }

    /** Nothing of its own is shown, so nothing is refreshed. */
    @Override
    public void refresh()
    {
    }

    @Override
    public HotkeyMgr getHotkeyMgr()
    {
        return hotkeyMgr;
    }

    @Override
    public Columns getColumns()
    {
        return columns;
    }
}
