package jclient.page;

import feature.slb.SlbConfig;
import feature.slb.SlbLot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

import jalrotor.AccountType2;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;
import jclient.UpdateMode;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import jfix.AccountList;
import jfix.ExchangePairList;
import jfix.InstrumentType;

import belvalio.ShowOrderType;

import jtable.layout.TableMode;

import jutils.Flag;
import jutils.thread.Throttler;

import portfolio.PortfolioEvent;
import portfolio.PortfolioKind;
import portfolio.PortfolioLoader;

import brabeto.ExpandRequest;

import trader.common.data.table.DataRow;
import trader.common.layoutrule.ColumnRule;
import trader.common.layoutrule.ColumnRules;
import trader.common.tag.Tags;
import trader.configuration.ConfigListener;

/**
 * Portfolio page. Listeners are created in the constructor, added in onPageAddedToBook and removed
 * in dispose(). Only DEFAULT account events pass through the throttler.
 */
public class PortfolioPage extends OrderData
{

    @Override
    public boolean isShowingAllAccounts()
    {
        return getSlbConfig().isShowAllAccounts();
    }

    public boolean sb()
    {
        return false;
    }

    public boolean isAutoRefresh()
    {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean flag)
    {
        autoRefresh = flag;
    }

    @Override
    public void setShowingAllAccounts(boolean flag)
    {
        getSlbConfig().setShowAllAccounts(flag);
    }

    /**
     * The page asked for the row of a data row that this page does not show: the session's main
     * order page, unless that is this page.
     */
    private OrderData getFallbackPage()
    {
        OrderData main = getContext().getMainOrderData();
        return main == this ? null : main;
    }

    private SlbConfig getSlbConfig()
    {
        return getContext().getSlbConfig();
    }

    /**
     * Builds the page with PortfolioKind.a and the ColumnCodec.Y layout, then replaces the
     * constructor defaults with the given arguments.
     */
    public static OrderData createPage(String s, String s1, int i, boolean flag, ShowOrderType showordertype)
    {
        OrderData orderdata = new PortfolioPage(PortfolioKind.a, ColumnCodec.Y.getLayout());
        orderdata.setAccount(s);
        orderdata.setFilterText(s1);
        orderdata.setVisibleRowCount(i);
        orderdata.getOptions().setGrouped(flag);
        orderdata.setShowOrderType(showordertype);
        return orderdata;
    }

    public PortfolioPage(PortfolioKind portfoliosource)
    {
        this(portfoliosource, ColumnCodec.Y.getLayout());
    }

    /**
     * Listeners are only created here; nothing is registered until the page is added to a book.
     * The defaults are an empty filter text, six visible rows and SHOW_ALL_ORDERS.
     */
    public PortfolioPage(PortfolioKind portfoliosource, Layout layout)
    {
        super(layout, TableMode.c, false);
        portfolio = portfoliosource;
        setAccount(getContext().getDefaultAccount());
        setFilterText("");
        setVisibleRowCount(6);
        getOptions().setGrouped(false);
        getOptions().setReadOnly(false);
        setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
        setPageName(Tags.Ib.b());
        portfolioListener = new IeHotkeyHandler(this);
        balanceListener = new HotkeyHandlerMarker(this);
        eventListener = new ConfigChangeListener(this);
    }

    @Override
    public boolean isPortfolioPage()
    {
        return true;
    }

    /** Not a trading view, yet not read only (see the constructor): the orders its rows make, such as closing ones, go out while it is not read only. */
    @Override
    public boolean canSubmit()
    {
        return !isReadOnly();
    }

    @Override
    public TickerRow insertTicker(int i, Instrument2 instrument, int j)
    {
        TickerRow tickerrow = super.insertTicker(i, instrument, j);
        // Layout state is rechecked after every ticker row is added, because a new row can make
        // refreshLayoutState add columns.
        refreshLayoutState();
        return tickerrow;
    }

    @Override
    public TickerRow insertTicker(int i, Instrument2 instrument)
    {
        TickerRow tickerrow = super.insertTicker(i, instrument);
        refreshLayoutState();
        return tickerrow;
    }

    private void onConfigChanged()
    {
        fireTableDataChanged();
    }

    private void queueUpdate(PortfolioEvent portfolioevent)
    {
        // Events for any account type other than DEFAULT are dropped.
        if(portfolioevent.c() == AccountType2.DEFAULT)
            throttler.add(new PositionSnapshot(portfolioevent));
    }

    private void handleOrderEvent(int i, ExpandRequest expandrequest)
    {
        // Code 4 takes its own path: reload(), then refresh, with the special-order handling skipped.
        if(i == 4)
        {
            reload();
            refreshLayoutState();
            return;
        }
        boolean flag = isSpecialOrder(expandrequest);
        if(flag)
        {
            addTicker(expandrequest.getConid(), expandrequest.getInstrumentType(), false);
            positionChanged(expandrequest);
            listLots(expandrequest);
        }
        refreshLayoutState();
    }

    @Override
    public boolean matchesLayoutName(String s)
    {
        // Exact, case-sensitive match on these two names only. A null name returns false.
        return "Default".equals(s) || "Stock Loan/Borrow".equals(s);
    }

    @Override
    public List getColumnRules(RowType rowtype)
    {
        if(rowtype == null)
            return super.getColumnRules(rowtype);
        // Collapsible rows get only the ticker rule. Null and all other rows use the superclass
        // rules.
        if(rowtype.isCollapsible())
            return defaultRules;
        else
            return super.getColumnRules(rowtype);
    }

    public boolean Zb()
    {
        return false;
    }

    /**
     * The row processor fills the exchange-pair list, and the contract manager is then asked for
     * those contracts, which it hands to the loader together.
     */
    public void loadPortfolio(PortfolioKind portfoliosource)
    {
        ExchangePairList exchangepairlist = new ExchangePairList();
        ContractIdCollector contractidcollector = new ContractIdCollector(this, exchangepairlist);
        getContext().getSettings().getPortfolioAggregation().forEach(new PortfolioRowProcessor(this, contractidcollector));
        PortfolioLoader portfolioloader = new PortfolioLoader(this, portfoliosource);
        getContext().getContractManager().requestContracts(exchangepairlist, portfolioloader);
    }

    /**
     * Returns whatever state AllocationApplier leaves in the flag while it walks row i.
     */
    public boolean checkRow(int i)
    {
        Flag flag = new Flag();
        getContext().getSettings().getPortfolioAggregation().forEach(new AllocationApplier(this, flag, i));
        return flag.get();
    }

    private boolean isSpecialOrder(ExpandRequest expandrequest)
    {
        // A null request never counts as special: the page lists the stock positions and the
        // stock loans, whose lots are lent or borrowed (the securities lending page is one of these pages).
        if(expandrequest == null)
            return false;
        return expandrequest.getInstrumentType() == InstrumentType.STK || expandrequest.getInstrumentType() == InstrumentType.SLB;
    }

    @Override
    public void onPageAddedToBook()
    {
        super.onPageAddedToBook();
        AccountType2.DEFAULT.getSummary().addPortfolioListener(portfolioListener);
        getContext().getSettings().getChangeSupport().addChangeListener(balanceListener);
        getContext().getSettings().addConfigListener(eventListener);
        loadPortfolio(portfolio);
    }

    @Override
    public void dispose()
    {
        // The throttler is stopped before the listeners are removed, and super.dispose() runs last.
        throttler.stop();
        AccountType2.DEFAULT.getSummary().removePortfolioListener(portfolioListener);
        getContext().getSettings().getChangeSupport().removeChangeListener(balanceListener);
        getContext().getSettings().removeConfigListener(eventListener);
        super.dispose();
    }

    @Override
    public RowType rowOf(DataRow datarow)
    {
        RowType rowtype = super.rowOf(datarow);
        // The fallback page is asked only when this page finds no row type.
        if(rowtype == null)
        {
            OrderData orderdata = getFallbackPage();
            if(orderdata != null)
                rowtype = orderdata.rowOf(datarow);
        }
        return rowtype;
    }

    @Override
    public void prepare(OrderCreator ordercreator)
    {
        // Position-closing creators return early and keep the allocation params they already have.
        if(ordercreator.getClosePosition().isPositionClose())
            return;
        AllocationParams allocationparams = new AllocationParams();
        allocationparams.setAccount(getContext().getAccountName());
        // When takesAllocations() is false, the params carry only the current account.
        if(getContext().takesAllocations())
        {
            String s = getContext().accountChoice().getAccount();
            boolean flag = getContext().getFAController().getGroups().contains(s);
            // If s names a group, s itself is used; otherwise "All" is used. When no Group matches,
            // the method is "AvailableEquity" instead of the group's default method.
            if(getContext().isAllAccounts() || AccountList.endsWithA(s) || flag)
            {
                String s1 = flag ? s : "All";
                allocationparams.setGroup(s1);
                Group group = (Group)getContext().getFAController().getGroups().get(s1);
                if(group == null)
                    allocationparams.setMethod("AvailableEquity");
                else
                    allocationparams.setMethod(group.getDefaultMethod());
            } else
            {
                allocationparams.setAccount(getContext().accountChoice().getAccount());
            }
        }
        ordercreator.setAllocationParams(allocationparams);
    }

    @Override
    public void refreshRows(boolean flag)
    {
        // The call is ignored unless auto refresh is on.
        if(!isAutoRefresh())
            return;
        else
            super.refreshRows(flag);
    }

    @Override
    public boolean acceptsOrder(Order order)
    {
        // An order of a contract that the page shows no ticker row of is never accepted.
        if(findTickerRow(-1, order.getInstrument()) == null)
            return false;
        else
            return super.acceptsOrder(order);
    }

    @Override
    public void rowsRebuilt()
    {
        super.rowsRebuilt();
        refreshLayoutState();
    }

    @Override
    protected void updateRow(RowType rowtype, boolean flag)
    {
        super.updateRow(rowtype, flag);
        refreshLayoutState();
    }

    private void refreshLayoutState()
    {
        Layout layout = getLayout();
        // Columns 431 and 3026 are added only when 14 or 17 is present, a row needs action, 431 is
        // absent and the SLB columns were never added. The flag is set first so this runs once.
        // The two lines below reduce to flag1 && flag.
        boolean flag = layout.hasColumn(14) || layout.hasColumn(17);
        boolean flag1 = hasRowsNeedingAction();
        flag1 = flag1 ? flag : false;
        flag1 = flag1 ? true : false;
        boolean flag2 = layout.hasColumn(431);
        if(flag1 && !flag2 && !getContext().getSettings().getUISettings().getSlbColumnsAdded())
        {
            getContext().getSettings().getUISettings().setSlbColumnsAdded(true);
            layout.getTickerColumns().addIfMissing(431);
            layout.getOrderColumns().addIfMissing(3026);
            getTable().layoutChanged();
        }
        // Runs on every refresh, whether or not the layout changed.
        updateView();
    }

    /**
     * The lots of a stock loan position of more than one lot stand in rows under its row (the row
     * of a position of one lot stands for that lot); they are listed again when the lots change.
     */
    private void listLots(ExpandRequest expandrequest)
    {
        int i = 0;
        while(i < getRowCount() && !(getRowAt(i) instanceof TickerRow && getRowAt(i).getOrder() != null && getRowAt(i).getOrder().getConid() == expandrequest.getConid()))
            i++;
        if(i == getRowCount() || expandrequest.getInstrumentType() != InstrumentType.SLB)
            return;
        TickerRow tickerrow = (TickerRow)getRowAt(i);
        List shown = new ArrayList();
        for(int j = i + 1; j < getRowCount() && getRowAt(j) instanceof LotRow; j++)
            shown.add(((LotRow)getRowAt(j)).getLot().getName());
        List held = new ArrayList();
        for(int j = 0; expandrequest.getSlbLots().size() > 1 && j < expandrequest.getSlbLots().size(); j++)
            held.add(((SlbLot)expandrequest.getSlbLots().get(j)).getName());
        if(shown.equals(held))
            return;
        expandrequest.setContractDetails(tickerrow.getOrder());
        lotRows.collapse(tickerrow.getOrder());
        tickerrow.setExpanded(!held.isEmpty());
        if(!held.isEmpty())
            lotRows.expand(expandrequest);
    }

    private boolean hasRowsNeedingAction()
    {
        // True at the first expandable, non-collapsible row whose DEFAULT request holds more than
        // one lot in getSlbLots(). For example, 2 lots gives true and 1 does not. Such rows are
        // cast to TickerRow.
        int i = getRowCount();
        for(int j = 0; j < i; j++)
        {
            RowType rowtype = getRowAt(j);
            if(rowtype.isExpandable())
            {
                if(rowtype.isCollapsible())
                    continue;
                Instrument2 instrument2 = ((TickerRow)rowtype).getOrder();
                if(!Instrument2.isEmpty(instrument2))
                {
                    int k = instrument2.getConid();
                    ExpandRequest expandrequest = AccountType2.DEFAULT.getSummary().getPosition(k);
                    if(expandrequest != null)
                    {
                        int l = expandrequest.getSlbLots().size();
                        if(l > 1)
                            return true;
                    }
                }
            }
        }

        return false;
    }

    private static final List defaultRules;
    private final ChangeListener portfolioListener;
    private final ChangeListener balanceListener;
    private final ConfigListener eventListener;
    private boolean autoRefresh = true;
    private final SlbExpansionHandler lotRows = new SlbExpansionHandler(this);
    private final PortfolioKind portfolio;
    private final Throttler throttler = new Throttler(200, new StatusFlags(this));

    /**
     * Static forwarders give the listener classes in this package access to private methods.
     */
    static void forwardOrderEvent(PortfolioPage portfoliopage, int i, ExpandRequest expandrequest)
    {
        portfoliopage.handleOrderEvent(i, expandrequest);
    }

    static void forwardPortfolioEvent(PortfolioPage portfoliopage, PortfolioEvent portfolioevent)
    {
        portfoliopage.queueUpdate(portfolioevent);
    }

    static void forwardConfigChange(PortfolioPage portfoliopage)
    {
        portfoliopage.onConfigChanged();
    }

    static boolean forwardSpecialCheck(PortfolioPage portfoliopage, ExpandRequest expandrequest)
    {
        return portfoliopage.isSpecialOrder(expandrequest);
    }

    static void forwardAction(PortfolioPage portfoliopage, int i, InstrumentType instrumenttype, UpdateMode updatemode, boolean flag)
    {
        portfoliopage.addTicker(i, instrumenttype, updatemode, flag);
    }

    static
    {
        defaultRules = Arrays.asList(new ColumnRule[] {
            ColumnRules.TICKER_14_17_RULE
        });
    }
}
