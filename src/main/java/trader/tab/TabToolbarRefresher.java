/*
 * Refreshes the toolbar of each visited frame; the frame must be a TabFrame or the cast throws.
 */
package trader.tab;

import jclient.UpdateContext;

import trader.common.FrameVisitor;

class TabToolbarRefresher implements FrameVisitor {
    final FrameQuery query;

    TabToolbarRefresher(FrameQuery query) {
        this.query = query;
    }

    public void visit(UpdateContext frame) {
        ((TabFrame) frame).refreshToolbar();
    }
}
