package feature.greekportfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Instrument2;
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
 * The greek portfolio tab of one instrument, which the tab factory opens for a supported
 * instrument and finds again by the instrument it shows or by its name.
 */
public class GreekPortfolio extends Page {

    public static final TabKind GREEK_PORTFOLIO = new TabKind("GreekPortfolio");

    private final View view = new View();
    private final ComponentPage content = new ComponentPage(null, view);
    private Instrument2 instrument = Instrument2.NONE;

    public GreekPortfolio() {
        super(AppContext.getInstance(), null);
    }

    /** Shows the greek portfolio of the instrument; null shows none. */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument != null ? instrument : Instrument2.NONE;
        refresh(false);
    }

    /** Whether the page shows the greek portfolio of the instrument. */
    @Override
    public boolean containsInstrument(Instrument2 other) {
        return other != null && instrument != Instrument2.NONE && instrument.getConid() == other.getConid();
    }

    @Override
    public String getKey() {
        return GREEK_PORTFOLIO.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return GREEK_PORTFOLIO;
    }

    /** "Greek Portfolio" followed by the symbol of the instrument shown. */
    @Override
    public String getTitle() {
        String title = Language.get("Greek_Portfolio");
        return instrument == Instrument2.NONE ? title : title + " " + instrument.getSymbol();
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
