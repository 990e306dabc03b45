/*
 * Frame action that passes every page of a frame to a PageCallback, in list order.
 */
package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameAction;

/**
 * FrameQuery callback implementation for the callback over frame tabs
 */
class ForEachPageCallback implements FrameAction{

    final FrameQuery query;
    final PageCallback callback;

    ForEachPageCallback(FrameQuery query, PageCallback callback){
        this.query=query;
        this.callback=callback;
    }

    public void execute(UpdateContext frame){
        // The cast expects a TabFrame, so other contexts throw ClassCastException. The list size
        // is read again on each pass of the loop.
        PageList list = ((TabFrame)frame).getPages();
        for(int i=0; i<list.size(); i++){
            callback.accept(list.get(i));
        }
    }
}
