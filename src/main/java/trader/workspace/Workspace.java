package trader.workspace;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderFactory;
import jclient.TableView;

import belvalio.BasketConfig;
import belvalio.Settings;
import belvalio.WindowsSettings;
import belvalio.chart.TwsChartSettings;

import feature.rss.RssContext;

import trader.tab.Page;
import trader.tab.PageList;

/**
 * A named set of windows with their places, one of which the user works in at a time.
 */
public class Workspace {
    // not final: the settings file fills them in
    private String name;
    private WindowsSettings windowsSettings;
    private BasketConfig basketConfig;
    // the session's news, made again on first use: not kept in the settings file
    private transient RssContext rssContext;
    private Map<String, TwsChartSettings> contractSettings;

    /** For the settings file, which fills in the fields it kept. */
    private Workspace() {
        this(null);
    }

    public Workspace(String name) {
        this(name, new WindowsSettings());
    }

    public Workspace(String name, WindowsSettings windowsSettings) {
        this.name = name;
        this.windowsSettings = windowsSettings;
    }

    public String getName() {
        return name;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    /** The configuration of the basket and index traders of this workspace, made on first use. */
    public synchronized BasketConfig getBasketConfig() {
        if (basketConfig == null) {
            basketConfig = new BasketConfig();
        }
        return basketConfig;
    }

    /** The news context of this workspace (tags, feeds and sources of the news pages), made on first use. */
    public synchronized RssContext getRssContext() {
        if (rssContext == null) {
            rssContext = new RssContext();
        }
        return rssContext;
    }

    /**
     * The chart settings this workspace keeps per contract, by the contract id as a decimal
     * string; made on first use.
     */
    public synchronized Map<String, TwsChartSettings> getContractSettings() {
        if (contractSettings == null) {
            contractSettings = new HashMap<String, TwsChartSettings>();
        }
        return contractSettings;
    }

    /** The settings of the session, which hold its workspaces. */
    public Settings getSettings() {
        return AppContext.getInstance().getSettings();
    }

    /**
     * The page the user works in: the view of the selected page of the main window, or the window
     * itself where that page shows no component.
     */
    public Component getCurrentPage() {
        TableView window = AppContext.getMainWindow();
        Page page = window.getSelectedPage();
        return page != null && page.getView() instanceof Component ? (Component) page.getView() : window;
    }

    /**
     * The page at the index among the pages of the main window, which the user works in; null
     * where there is none.
     */
    public Page getPage(int index) {
        PageList pages = AppContext.getMainWindow().getPages();
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    /**
     * Opens a book trader window on the instrument (the default one for null), with the orders of
     * the factory where one is given, or brings the one open on it to the front.
     */
    public void open(Instrument2 instrument, OrderFactory factory) {
        AppContext.getInstance().getClickTraderWindows().showWindow(instrument, factory);
    }

    public String toString() {
        return name;
    }
}
