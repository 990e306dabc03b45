package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import belvalio.OptionTraderContent;

import ji18n.Language;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.option.OptionContext;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The page of the option trader window. It shows the option panel, which is also the option
 * context that the window's actions work on.
 */
public class OptionView extends Page implements ChangeListener {
    /** The kind of tab that option trader pages are saved under. */
    public static final TabInfo KIND = new TabKind("OptionTrader");

    private final OptionPanel panel;

    public OptionView(AppContext context, OptionTraderContent content) {
        super(context, content);
        this.panel = new OptionPanel(this, content);
    }

    public String getKey() {
        return KIND.getName();
    }

    /** The page shows no order rows of its own. */
    public OrderData getPageContent() {
        return null;
    }

    @Override
    public String getTitle() {
        return Language.get("Option_Trader");
    }

    public TabInfo getTabInfo() {
        return KIND;
    }

    /** The window's hotkeys work through the option context, not a handler of the page. */
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    public void refresh(boolean async) {
        panel.refreshView();
    }

    /** The option models changed (interest rates or shocks): the page shows its values again. */
    public void stateChanged(ChangeEvent e) {
        refresh(true);
    }

    @Override
    public PageView getView() {
        return panel;
    }

    public OptionPanel getContent() {
        return panel;
    }

    public OptionPanel getPanel() {
        return panel;
    }

    public OptionPanel getComponent() {
        return panel;
    }

    public OptionContext getContext() {
        return panel;
    }

    public void repaint() {
        panel.repaint();
    }

    /** The page closes: the chains of its store go, and what follows the store lets go of it. */
    @Override
    public void onClose(TabFrame parent) {
        panel.getStore().release();
    }

    /** Makes the instrument the underlying whose chains the window shows. */
    public void selectInstrument(Instrument2 instrument) {
        panel.setUnderlying(instrument);
    }
}
