package trader.workspace;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.OrderFactory;
import jclient.TableView;

import belvalio.BasketConfig;
import belvalio.Settings;
import belvalio.WindowsSettings;
import belvalio.chart.TwsChartSettings;

import feature.rss.RssContext;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;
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
    private RssContext rssContext;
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
     * Opens the instrument in the page the user works in, the selected page of the main window,
     * which is brought to the front: the page lists an order on the instrument, prepared by the
     * factory when one is given, that waits there until the user sends it. No instrument, or one
     * the factory does not take, only brings the window up.
     */
    public void open(Instrument2 instrument, OrderFactory factory) {
        TableView window = AppContext.getMainWindow();
        window.toFront();
        OrderData page = window.getSelectedContent();
        if (instrument == null || page == null || (factory != null && !factory.isEligible(instrument))) {
            return;
        }
        OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
        page.prepare(creator);
        if (factory != null) {
            factory.prepareOrder(instrument, creator);
        }
        // with a callback the order is only listed, not submitted
        OrderProcessingCallback listed = (order, status) -> { };
        AppContext.getInstance().getOrders().placeOrder(instrument, creator, page, listed);
    }

    public String toString() {
        return name;
    }
}
