/*
 * Visitor that removes the instrument's content from each visited tab frame, passing the flag to
 * removeContent unchanged; every visited context must be a TabFrame or the cast throws.
 */
package trader.tab;

import jclient.Instrument2;
import jclient.UpdateContext;

import trader.common.FrameVisitor;

class TabContentRemover implements FrameVisitor {
    final Instrument2 instrument;
    final boolean flag;
    final FrameQuery query;

    TabContentRemover(FrameQuery query, Instrument2 instrument, boolean flag) {
        this.query = query;
        this.instrument = instrument;
        this.flag = flag;
    }

    public void visit(UpdateContext context) {
        ((TabFrame) context).removeContent(this.instrument, this.flag);
    }
}
