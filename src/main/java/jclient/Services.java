package jclient;

import optionmodel.OptionRegistry;

/**
 * The shared services of a session that the rows and windows reach through
 * AppContext.getServices(): the registry of the option rows that are active. One per session.
 */
public class Services {

    private final OptionRegistry optionRegistry = new OptionRegistry();

    private final AlertService alertService = new AlertService();

    /** What sends the session's alerts out again. */
    public AlertService getAlertService() {
        return alertService;
    }

    /** The rows of the session's pages, which show an instrument again when its data changed. */
    public TickerModel getWatchList() {
        return AppContext.getInstance().getTickerModel();
    }

    private final CompanySearch companySearch = new CompanySearch();

    private ContractChecker contractChecker;

    /** The search by company name of the session. */
    public CompanySearch getCompanySearch() {
        return companySearch;
    }

    /** What checks the contracts of the checked menu entries before they are used; made on first use. */
    public synchronized ContractChecker getContractChecker() {
        if (contractChecker == null) {
            contractChecker = new ContractChecker(AppContext.getInstance());
        }
        return contractChecker;
    }

    private final PageLinker pageLinker = new PageLinker();

    /** What links the instruments of pasted rows to their page. */
    public PageLinker getPageLinker() {
        return pageLinker;
    }

    /** The client's news service, which the charts subscribe to for the news of their contract. */
    public feature.rss.RssService getRssService() {
        return feature.rss.RssService.getInstance();
    }

    /** The session's registry of the option-capable rows that are switched on. */
    public OptionRegistry getOptionRegistry() {
        return optionRegistry;
    }

    private final jutils.CodeNames dictionary = new jutils.CodeNames();

    /** The names of the codes the server sends (dump writes them to the log). */
    public jutils.CodeNames getDictionary() {
        return dictionary;
    }

    /** What asks the trading server for the fundamentals of a contract: the session's. */
    public app.dependency.TrServer getFundamentals() {
        return AppContext.getInstance().getFundamentalsService();
    }

    /** The orders of the session by id: the session's order manager. */
    public OrderManager getOrderManager() {
        return AppContext.getInstance().getOrderManager();
    }

    /** The session's pages in their frames (open shows the one a filter accepts): the tab factory. */
    public trader.tab.TabbedWindowFactory getPages() {
        return AppContext.getInstance().getTabFactory();
    }

    /** What blinks the SLB tab on a rerate (getBlinker): the session's rerate manager. */
    public feature.slb.SlbRerateMgr getSlbBlink() {
        return AppContext.getInstance().getManager();
    }
}
