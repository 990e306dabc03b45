/*
 * Checks that a fee summary panel bound to a what-if check shows the placeholder text in its
 * margin fields before any answer, then empties them when the check is rejected, keeping their
 * right alignment. Only the first value field found by a depth-first walk of the panel is read.
 */
package trader.order.confirm;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

import trader.common.tag.Tags;

public class FeeSummaryPanelTest {

    @Test
    public void marginFieldsWaitForTheCheckAndClearWhenItIsRejected() throws Exception {
        FeeSummaryPanel panel = new FeeSummaryPanel();
        WhatIfCheck check = new WhatIfCheck();
        panel.setSettings(check);
        panel.refresh();
        ValueField initMargin = firstValueField(panel);
        assertEquals(Tags.PLACEHOLDER.getText(), initMargin.getText());

        // The rejection carries no details here, so both arguments are null.
        check.onRejected(null, null);
        // An empty task run with invokeAndWait returns only after everything queued on the Swing
        // event thread before it has run, so any field update the rejection queued is visible in
        // the assertions below.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("", initMargin.getText());
        assertEquals(SwingConstants.RIGHT, initMargin.getHorizontalAlignment());
    }

    /**
     * Depth-first search in component order that descends into nested containers; returns the
     * first ValueField met, or null when the tree holds none.
     */
    private static ValueField firstValueField(Container container) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component c = container.getComponent(i);
            if (c instanceof ValueField)
                return (ValueField) c;
            if (c instanceof Container) {
                ValueField found = firstValueField((Container) c);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
