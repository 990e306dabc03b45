/*
 * Frame filter that accepts a frame when FrameQuery.findPage finds a page in it that the given
 * PageFilter2 accepts. A null result means no match.
 */
package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameFilter;

/**
 * Filter matcher adapter (callback - page filter)
 */
class FilterMatchAdapter implements FrameFilter {

    final FrameQuery query;
    final PageFilter2 filter;

    FilterMatchAdapter(FrameQuery query, PageFilter2 filter){
        this.query=query;
        this.filter=filter;
    }

    public boolean matches(UpdateContext context){
        return FrameQuery.findPage(filter, context)!=null;
    }

}
