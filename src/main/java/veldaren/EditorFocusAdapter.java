/*
 * Reports focus loss on an editor by handing the event, with the owning dialog, to
 * ScaleOrderDialog.forwardEvent; other focus events do nothing.
 */
package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusAdapter extends FocusAdapter {
    final ScaleOrderDialog owner;

    EditorFocusAdapter(ScaleOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent event) {
        ScaleOrderDialog.forwardEvent(owner, event);
    }
}
