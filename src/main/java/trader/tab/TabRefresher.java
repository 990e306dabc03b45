package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameVisitor;

class TabRefresher implements FrameVisitor {
    final FrameQuery query;

    TabRefresher(FrameQuery query) {
        this.query = query;
    }

    /**
     * Every visited frame must be a TabFrame, or the cast throws. A frame that shows no page yet
     * has nothing to refresh.
     */
    public void visit(UpdateContext frame) {
        Page content = ((TabFrame) frame).getContent();
        if (content != null) {
            content.refresh();
        }
    }
}
