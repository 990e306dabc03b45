/*
 * Frame filter that keeps the frames whose own matchesClass check accepts the given class.
 */
package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameFilter;

/**
 * FrameQuery callback implementation for the filter by Class
 */
class ClassFrameFilter implements FrameFilter{

    final FrameQuery query;
    final Class frameClass;

    ClassFrameFilter(FrameQuery query, Class frameClass){
        this.query=query;
        this.frameClass=frameClass;
    }

    public boolean matches(UpdateContext context){
        // The cast expects a TabFrame, so any other context throws ClassCastException.
        return ((TabFrame)context).matchesClass(frameClass);
    }
}
