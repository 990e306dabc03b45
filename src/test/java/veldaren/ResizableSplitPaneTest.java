/*
 * Checks that ResizableSplitPane saves its divider location under its name and restores it for a
 * later pane with the same name, falling back to the location given to the constructor when
 * nothing was saved under that name. Each selected id keeps its own divider location.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.junit.Test;

public class ResizableSplitPaneTest {

    private static ResizableSplitPane pane(String name, int location) {
        ResizableSplitPane pane = new ResizableSplitPane(null, name, JSplitPane.VERTICAL_SPLIT, true, new JPanel(),
                new JPanel(), location);
        // Sized so that locations such as 180 and 200 lie inside the pane.
        pane.setSize(300, 300);
        return pane;
    }

    @Test
    public void dividerComesBackWhereItWasSaved() {
        ResizableSplitPane first = pane("SplitTestA", 100);
        first.setDividerLocation(180);
        first.saveDivider();
        ResizableSplitPane second = pane("SplitTestA", 100);
        second.restoreDivider();
        assertEquals(180, second.getDividerLocation());
        ResizableSplitPane other = pane("SplitTestB", 60);
        other.setDividerLocation(20);
        // Nothing was saved under SplitTestB, so restoring replaces 20 with the initial 60.
        other.restoreDivider();
        assertEquals(60, other.getDividerLocation());
    }

    @Test
    public void eachSelectionKeepsItsOwnDivider() {
        ResizableSplitPane pane = pane("SplitTestC", 50);
        pane.setSelectedId("one");
        pane.setDividerLocation(120);
        // Trace: "one" keeps 120; "two" starts at the initial 50, is moved to 200, and switching
        // back to "one" brings 120 back.
        pane.setSelectedId("two");
        assertEquals(50, pane.getDividerLocation());
        pane.setDividerLocation(200);
        pane.setSelectedId("one");
        assertEquals(120, pane.getDividerLocation());
    }
}
