package feature.rss.tabable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import feature.rss.browser.BrowserOptions;
import feature.rss.browser.RssBrowser;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.data.DataSource;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The news tab of a set of contracts: a news browser in a window of its own shows their news
 * and that of the contracts its "add another" button adds. NewsUtils opens it and finds it again
 * by a contract it shows.
 */
public class NewsTab extends Page implements DataSource {

    public static final TabKind NEWS = new TabKind("News");

    private final RssBrowser browser = new RssBrowser(AppContext.getInstance(), new BrowserOptions(true, true), this, null);
    private final View view = new View(browser);
    private final ComponentPage content = new ComponentPage(null, view);

    private NewsTab() {
        super(AppContext.getInstance(), null);
    }

    /** A news tab showing the news of the instruments. */
    public static NewsTab create(Set instruments) {
        NewsTab tab = new NewsTab();
        tab.addTo(instruments);
        return tab;
    }

    /** Adds the instruments to the contracts whose news the tab shows. */
    public void addTo(Set instruments) {
        browser.addInstruments((Instrument2[]) instruments.toArray(new Instrument2[instruments.size()]));
    }

    /** Adds the instrument to the contracts whose news the tab shows. */
    public void addInstrument(Instrument2 instrument) {
        addTo(java.util.Collections.singleton(instrument));
    }

    /** Whether the tab shows the news of the instrument. */
    public boolean accepts(Instrument2 instrument) {
        return instrument != null && browser.getModel().containsContract(instrument);
    }

    @Override
    public boolean containsInstrument(Instrument2 instrument) {
        return accepts(instrument);
    }

    @Override
    public String getKey() {
        return NEWS.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return NEWS;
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

    /** Shows the news of the tab's contracts again. */
    @Override
    public void refresh(boolean async) {
        browser.refresh(async);
    }

    @Override
    public void refresh() {
        refresh(!SwingUtilities.isEventDispatchThread());
    }

    @Override
    public void onClose(TabFrame parent) {
        super.onClose(parent);
        browser.release();
        content.close();
    }

    /** The component that shows the tab. */
    private static final class View extends JPanel implements PageView {
        View(Component browser) {
            super(new BorderLayout());
            add(browser, BorderLayout.CENTER);
        }
    }
}
