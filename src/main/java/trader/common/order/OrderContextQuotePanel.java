/*
 * Quote panel for the order entry window that puts a single DC tag item in its context menu, wired
 * to a DcMenuListener that is given this panel. It keeps the entry window, plus a merger-arbitrage
 * combo dialog that stays null until stored. Static accessors that take the panel expose both to
 * other classes in this package. setArbitrage returns the dialog it stores, so a caller can store
 * and use it in one expression.
 */
package trader.common.order;

import java.awt.Window;

import javax.swing.JMenuItem;

import feature.combo.arbitrage.MergerArbComboDialog;
import trader.common.data.table.TableHost;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.ContextQuotePanel;
import trader.common.tag.TagMenuItem;
import trader.common.tag.Tags;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderSettings;
import trader.order.entry.OrderEntryWindow;

public class OrderContextQuotePanel extends ContextQuotePanel
{
    private final OrderEntryWindow entryPanel;

    private MergerArbComboDialog arbitrage;

    public OrderContextQuotePanel(OrderEntryWindow panel, TraderConfig tc, TraderSettings ts, TableHost parent, HotkeyHandler scanner, Window window, boolean editable)
    {
        super(panel, tc, ts, parent, scanner, window, editable);

        this.entryPanel = panel;

        final TagMenuItem dcOption = new TagMenuItem(Tags.DC, true);

        dcOption.addActionListener(new DcMenuListener(this));

        setContextMenuItems(new JMenuItem[] { dcOption });

    }

    static MergerArbComboDialog getArbitrage(OrderContextQuotePanel that) {

        return that.arbitrage;
    }

    static MergerArbComboDialog setArbitrage(OrderContextQuotePanel that, MergerArbComboDialog arbitrage) {

        that.arbitrage = arbitrage;

        return arbitrage;
    }

    static OrderEntryWindow getEntryPanel(OrderContextQuotePanel that) {

        return that.entryPanel;
    }
}
