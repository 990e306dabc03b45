/*
 * Frame filter that accepts a frame when it contains the given page, as checked by the frame's own
 * containsPage.
 */
package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameFilter;

/**
 * FrameQuery callback implementation for the filter by Page
 */
class PageFrameFilter implements FrameFilter{

    final FrameQuery query;
    final Page page;

    PageFrameFilter(FrameQuery query, Page page){
        this.query=query;
        this.page=page;
    }

    public boolean matches(UpdateContext context){
        return ((TabFrame)context).containsPage(page);
    }
}
