package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import elrelin.SecDefRequester;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.RePredicate;

import jfix.InstrumentType;
import jfix.MenuEntry;
import jfix.SecTypeEntry;

/**
 * The contract lookup popup: for the symbol typed by the user it offers one entry per security
 * type, and the entry chosen is sent to the session as a menu request whose definitions go to
 * the menu's requester, for the location (destination) the lookup was made from. The full
 * flavour offers every type its filter accepts; the reduced flavours also leave out composite,
 * combination, cash and index types (StockSelectFilter).
 */
public class MenuHost extends HostPopupMenu {

    private final Component owner;
    private final ContractMenuFlavour flavour;
    private SecDefRequester requester;
    private Locator destination = Locator.DEFAULT;
    private RePredicate filter = RePredicate.ACCEPT_ALL;
    private String searchText = "";
    private boolean persistent;
    private jclient.selectmenu.CompanySearchController companySearch;

    /** A lookup for the given window; the requester is set later. */
    public MenuHost(Component owner, ContractMenuFlavour flavour) {
        this.owner = owner;
        this.flavour = flavour == null ? ContractMenuFlavour.DEFAULT : flavour;
    }

    /** A lookup whose definitions go to the requester, over the requester's window. */
    public MenuHost(SecDefRequester requester, ContractMenuFlavour flavour) {
        this(requester.getWindow(), flavour);
        this.requester = requester;
    }

    /**
     * Shows the lookup for the text below the anchor; the definitions go to the requester for
     * the location given. False when there is nothing to offer.
     */
    public static boolean showContractMenu(String text, Locator location, SecDefRequester requester,
        Component anchor, ContractMenuFlavour flavour) {
        MenuHost menu = new MenuHost(requester, flavour);
        menu.setSearchText(text);
        menu.setDestinationCombo(location);
        if (!menu.prepare() || !menu.hasItems()) {
            return false;
        }
        menu.showPopup(text, location, anchor);
        return true;
    }

    /** The lookup for a symbol typed into a field, shown below the field. */
    public static boolean lookupSymbol(String symbol, SecDefRequester requester, JTextField field) {
        return showContractMenu(symbol, Locator.DEFAULT, requester, field, ContractMenuFlavour.DEFAULT);
    }

    /** The lookup for text typed into a table or grid, shown below it. */
    public static boolean lookup(String text, SecDefRequester requester, Component table) {
        return showContractMenu(text, Locator.DEFAULT, requester, table, ContractMenuFlavour.DEFAULT);
    }

    public static boolean open(String text, SecDefRequester requester, Component table) {
        return lookup(text, requester, table);
    }

    public static boolean showMenu(String text, SecDefRequester requester, Component table) {
        return lookup(text, requester, table);
    }

    /**
     * Asks for the definitions of the symbol as the given type at once, without the menu; with
     * no type the menu is shown over the owner.
     */
    public void open(String symbol, InstrumentType type) {
        setSearchText(symbol);
        if (type != null) {
            submit(type, 0);
        } else if (prepare() && hasItems() && owner != null) {
            show(owner, 0, 0);
        }
    }

    /** The window the lookup belongs to: the owner, else the requester's window, else the invoker. */
    public Component getOwner() {
        if (owner != null) {
            return owner;
        }
        if (requester != null && requester.getWindow() != null) {
            return requester.getWindow();
        }
        return getInvoker();
    }

    public ContractMenuFlavour getFlavour() {
        return flavour;
    }

    /** The location the definitions are asked for. */
    public Locator getLocator() {
        return destination;
    }

    public void setDestinationCombo(Locator destination) {
        this.destination = destination == null ? Locator.DEFAULT : destination;
    }

    public void setRequester(SecDefRequester requester) {
        this.requester = requester;
    }

    public SecDefRequester getRequester() {
        return requester;
    }

    /** Limits the types offered to those the filter accepts. */
    public void setFilter(RePredicate filter) {
        this.filter = filter == null ? RePredicate.ACCEPT_ALL : filter;
    }

    public void setSearchText(String text) {
        this.searchText = text == null ? "" : text.trim();
    }

    public String getSearchText() {
        return searchText;
    }

    /** A persistent lookup stays open when a search ends; others are dismissed. */
    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void dismiss() {
        setVisible(false);
    }

    /**
     * Fills the menu for the search text, with the search by company name of the text below the
     * types. False, with an empty menu, when there is no text or no requester to answer.
     */
    public boolean prepare() {
        clearContent();
        if (requester == null || searchText.length() == 0) {
            return false;
        }
        InstrumentType[] types = offeredTypes();
        for (int i = 0; i < types.length; i++) {
            JMenuItem item = new JMenuItem(MenuEntry.labelOf(types[i]));
            item.addActionListener(new TypeSelection(this, types[i], i));
            addMenuItem(item);
        }
        if (feature.company.CompanyFeature.getInstance().isEnabled()) {
            if (companySearch == null) {
                companySearch = new jclient.selectmenu.CompanySearchController(this);
            }
            companySearch.enableSearch(searchText);
        }
        pack();
        return true;
    }

    /** Shows the prepared menu for the text and location below the component. */
    public void showPopup(String text, Locator location, Component invoker) {
        setSearchText(text);
        setDestinationCombo(location);
        show(invoker, 0, invoker == null ? 0 : invoker.getHeight());
    }

    /** Which contracts a company search offers: all for the default flavour, else those of the types the menu offers. */
    public jclient.selectmenu.MenuFilter getSearchScope() {
        return flavour == ContractMenuFlavour.DEFAULT ? jclient.selectmenu.MenuFilter.ACCEPT_ALL : new StockSelectFilter(this);
    }

    /**
     * The requester that gets the definitions of the contract chosen in a company search, for the
     * location the lookup was made from.
     */
    public SecDefRequester getSearchMode() {
        final SecDefRequester target = getRequester();
        final Locator at = destination;
        return target == null ? null : new SecDefRequester() {
            public java.awt.Window getWindow() {
                return target.getWindow();
            }

            public void requestDefs(Locator context, elrelin.DefList list, OrderActionHandler handler) {
                target.requestDefs(at, list, handler);
            }
        };
    }

    // ---- the session the menu works in, as the session watchdog (SessionRefreshTask) checks it

    public SessionsManager getSessionsManager() {
        return AppContext.getInstance().getSessionsManager();
    }

    public PortfolioManager getPortfolioManager() {
        return AppContext.getInstance().getPortfolioManager();
    }

    /** The alert manager of the alerts window; null while the window was not made. */
    public trader.alert.manager.AlertManagerPanel getPortfolioAlertsManager() {
        trader.alert.AlertFrameFactory frames = AppContext.getInstance().getAlertFrameFactory();
        return frames.isCreated() ? frames.getFrame().getTabs().getManager() : null;
    }

    /** Whether the session is running, connected and logged in. */
    public boolean isSessionValid() {
        return AppContext.getInstance().isReady();
    }

    /** What tells whether the connection is up: the session. */
    public AppContext getConnectionChecker() {
        return AppContext.getInstance();
    }

    /** The session ends: it is disconnected and logged out, and what waits for its end runs. */
    public void handleDisconnect() {
        AppContext.getInstance().reset();
    }

    /** The types offered: the reduced flavours pass the stock select filter; all pass the menu filter. */
    InstrumentType[] offeredTypes() {
        InstrumentType[] all = InstrumentType.all();
        SecTypeEntry[] entries = new SecTypeEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            entries[i] = new SecTypeEntry(all[i]);
        }
        if (flavour != ContractMenuFlavour.DEFAULT) {
            entries = new StockSelectFilter(this).filter(entries);
        }
        List types = new ArrayList();
        for (int i = 0; i < entries.length; i++) {
            if (filter.accepts(entries[i].getType())) {
                types.add(entries[i].getType());
            }
        }
        return (InstrumentType[]) types.toArray(new InstrumentType[types.size()]);
    }

    /** Sends the request for the symbol as the type; the requester gets the definitions. */
    void submit(InstrumentType type, int index) {
        MenuRequest request = new MenuRequest(searchText, searchText, type, index);
        request.setSpecific(true);
        AppContext.getInstance().submit(destination, request, requester, flavour.name());
    }

    /** The choice of one type in the menu. */
    private static class TypeSelection implements ActionListener {
        private final MenuHost menu;
        private final InstrumentType type;
        private final int index;

        TypeSelection(MenuHost menu, InstrumentType type, int index) {
            this.menu = menu;
            this.type = type;
            this.index = index;
        }

        public void actionPerformed(ActionEvent e) {
            menu.dismiss();
            menu.submit(type, index);
        }
    }
}
