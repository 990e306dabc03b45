/*
 * Read-only trading grid for a spread strategy's instruments. The factory builds a chain renderer
 * from the configured layout and loads the strategy's instruments into it. It then wraps the
 * renderer in the grid and wires grid color, hotkeys and the context's actions. The constructor
 * registers the grid with the selection manager and lets the grid strategy configure the renderer.
 * destroy undoes this by disposing the popup and the selection registration and by releasing the
 * table model.
 */
package feature.spread.chain;

import feature.spread.SpreadContext;
import feature.spread.strategy.GridStrategy;
import feature.spread.strategy.StrategyModel;
import feature.spread.strategy.efp.EfpStrategy;

import java.awt.Color;
import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.popup.TradePopupMenu;

import jcolumn.Layout;

import pelbetec.selection.HotkeyContext;

import jtable.basic.DefaultColors;
import jtable.layout.LayoutTable;

import trader.common.BorderFactory2;
import trader.common.ChainList;
import trader.common.RowFilter;
import trader.common.action.ActionMenu;
import trader.common.tag.Tags;

public class ChainGrid extends LayoutTable
{
    private static final int DEFAULT_SORT_COLUMN = 2;
    private final RowFilter listener;
    private ActionMenu popup;
    private final SpreadContext context;
    
    public static ChainGrid create(SpreadContext spreadcontext, GridStrategy gridstrategy, StrategyModel strategymodel)
    {
        Layout layout = spreadcontext.getConfig().getLayout();
        
        ChainCellRenderer chaincellrenderer = new ChainCellRenderer(spreadcontext.getConfig(), layout);
        
        // For EFP strategies, the application's layout customization is applied to the same layout
        // object the renderer was built with.
        if(strategymodel instanceof EfpStrategy)
        	AppContext.getInstance().getConfiguration().getLayoutCustomizer().customize(layout);
        
        chaincellrenderer.setReadOnly(true);
        chaincellrenderer.loadRows(ChainList.create(Instrument2.BLANK, strategymodel.getInstruments()));
        ChainGrid chaingrid = new ChainGrid(spreadcontext, chaincellrenderer, gridstrategy);
        chaingrid.setGridColor(BorderFactory2.getGridColor());
        chaingrid.bindHotkeys(spreadcontext.getConfig().getHotkeySettings(Tags.CHAIN_HOTKEYS.getKey()), HotkeyContext.SPREAD);
        // a click on a cell runs the click hotkeys of the context's actions (a bid or ask: an order)
        chaingrid.setHotkeyHandler(spreadcontext.getActions());
        return chaingrid;
    }

    private ChainGrid(SpreadContext spreadcontext, ChainCellRenderer chaincellrenderer, GridStrategy gridstrategy)
    {
        super(chaincellrenderer);
        context = spreadcontext;
        setSortColumn(2);
        // The handle returned by registration is kept so that destroy can dispose it.
        listener = context.getSelectionManager().register(this);
        gridstrategy.configure(chaincellrenderer);
    }

    @Override
    public void setGridColor(Color color)
    {
        // The library's default grid color is replaced by BorderFactory2's grid color, so a reset
        // to defaults still uses the application's color.
        super.setGridColor(color == DefaultColors.DEFAULT_GRID ? BorderFactory2.getGridColor() : color);
    }
    
    @Override
    protected void onPopupTrigger(MouseEvent mouseevent)
    {
        // The popup is built on the first trigger and then reused. If creation returns null, no
        // menu is shown, and the next trigger tries again.
        if(popup == null)
        	popup = TradePopupMenu.create(this, context.getActions(), HotkeyContext.SPREAD);
        
        if(popup == null)
            return;
        
        popup.show(mouseevent);
    }
    
    @Override
    public void destroy()
    {
        if(popup != null)
        	popup.dispose();
        
        listener.dispose();
        getTableModel().release();
        
        super.destroy();
    }
}
