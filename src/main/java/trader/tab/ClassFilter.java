/*
 * Matches tab frames that hold content of the given class but are not TableView frames, such as
 * the main window; the context must be a TabFrame or the cast throws.
 */
package trader.tab;

import jclient.TableView;
import jclient.UpdateContext;

import trader.common.FrameTest;

class ClassFilter implements FrameTest {
    final Class type;
    final FrameQuery query;

    ClassFilter(FrameQuery query, Class type) {
        this.query = query;
        this.type = type;
    }

    public boolean matches(UpdateContext context) {
        TabFrame frame = (TabFrame) context;
        if (!frame.hasContentOfClass(this.type)) {
            return false;
        }
        return frame instanceof TableView ? false : true;
    }
}
