package trader.tab;

/**
 * FrameQuery callback class to refresh the view of each page
 */
class PageRefreshCallback implements PageCallback{
    final FrameQuery query;

    PageRefreshCallback(FrameQuery query){
        this.query=query;
    }

    public void accept(Page page){
        // Called once per page by the query; only the page view is refreshed.
        page.refreshView();
    }
}
