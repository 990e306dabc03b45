/*
 * Builds a root holding one nested group with a shown and a hidden element. It checks that find
 * searches into nested groups, and that the layout reports only shown elements and nothing for
 * unknown names.
 */
package trader.common.composite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContainerElementTest {

    @Test
    public void layoutFindsShownElementsInNestedGroups() {
        ContainerElement root = ContainerElement.newRoot(null, "root");
        ContainerElement left = ContainerElement.newGroup(null, "left");
        ComponentElement action = new ComponentElement("action", "Action", "Action");
        ComponentElement preview = new ComponentElement("preview", "Preview", null);
        left.add(action);
        // Added with false, so preview is in the tree, but the layout is expected not to report it
        // as contained.
        left.add(preview, false);
        root.add(left);
        CompositeLayout layout = new CompositeLayout("tabbed", root);

        assertSame(action, root.find("action"));
        assertTrue(layout.contains("action"));
        assertFalse(layout.contains("preview"));
        assertFalse(layout.contains("missing"));
        // A null name is expected to find nothing rather than throw.
        assertNull(root.find(null));
    }
}
