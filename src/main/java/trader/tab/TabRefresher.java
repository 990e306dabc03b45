package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameVisitor;

class TabRefresher implements FrameVisitor {
    final FrameQuery query;

    TabRefresher(FrameQuery query) {
        this.query = query;
    }

    /**
     * Every visited frame must be a TabFrame, or the cast throws.
     */
    public void visit(UpdateContext frame) {
        ((TabFrame) frame).getContent().refresh();
    }
}
