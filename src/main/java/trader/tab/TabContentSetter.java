/*
 * Visitor that sets the instrument's content on each visited tab frame, passing the flag to
 * setContent unchanged; every visited context must be a TabFrame or the cast throws.
 */
package trader.tab;

import jclient.Instrument2;
import jclient.UpdateContext;

import trader.common.FrameVisitor;

class TabContentSetter implements FrameVisitor {
    final Instrument2 instrument;
    final boolean flag;
    final FrameQuery query;

    TabContentSetter(FrameQuery query, Instrument2 instrument, boolean flag) {
        this.query = query;
        this.instrument = instrument;
        this.flag = flag;
    }

    public void visit(UpdateContext context) {
        ((TabFrame) context).setContent(this.instrument, this.flag);
    }
}
