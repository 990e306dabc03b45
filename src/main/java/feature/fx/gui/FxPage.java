package feature.fx.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.FxContent;

import jclient.AppContext;
import jclient.OrderData;

import ji18n.Language;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The FX trader tab, made from the saved FX trader content; its frame is the one the tab factory
 * keeps for the FX trader.
 */
public class FxPage extends Page {

    public static final TabKind FX_TRADER = new TabKind("FxTrader");

    private final View view = new View();
    private final ComponentPage content = new ComponentPage(null, view);

    public FxPage(AppContext context, FxContent settings) {
        super(context, settings);
    }

    @Override
    public String getKey() {
        return FX_TRADER.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return FX_TRADER;
    }

    @Override
    public String getTitle() {
        return Language.get("FX_Trader");
    }

    @Override
    public PageView getView() {
        return view;
    }

    /** The tab has no hotkeys of its own. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    @Override
    public void refresh(boolean async) {
        view.repaint();
    }

    @Override
    public void onClose(TabFrame parent) {
        super.onClose(parent);
        content.close();
    }

    /** The component that shows the tab. */
    private static final class View extends JPanel implements PageView {
        View() {
            super(new BorderLayout());
        }
    }
}
