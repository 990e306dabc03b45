/*
 * Checks the component walk and the live registration built on it. The traverser visits a
 * component before its children and leaves it after them. A registration visits matching
 * components at start, follows components added to or removed from the tree, and leaves the ones
 * still registered on release, after which it ignores the tree.
 */
package trader.common.traverse;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class RegistrationTest {

    /**
     * Records each visit and leave by component name, so the order of calls can be compared as one
     * string.
     */
    static class Recorder implements ComponentVisitor {
        final List events = new ArrayList();

        public void visit(Component c) {
            events.add("visit " + c.getName());
        }

        public void leave(Component c) {
            events.add("leave " + c.getName());
        }
    }

    private static JPanel panel(String name) {
        JPanel p = new JPanel();
        p.setName(name);
        return p;
    }

    private static JButton button(String name) {
        JButton b = new JButton();
        b.setName(name);
        return b;
    }

    @Test
    public void walkVisitsDepthFirstAndLeavesAfterChildren() {
        JPanel root = panel("root");
        JPanel inner = panel("inner");
        inner.add(button("b"));
        root.add(inner);
        Recorder r = new Recorder();
        ComponentTraverser.create(r, root).traverse();
        assertEquals("[visit root, visit inner, visit b, leave b, leave inner, leave root]", r.events.toString());
    }

    @Test
    public void registrationFollowsAddedAndRemovedComponents() {
        JPanel root = panel("root");
        root.add(button("b1"));
        JLabel label = new JLabel();
        label.setName("label");
        root.add(label);
        Recorder r = new Recorder();
        // The target limits the handler to JButton, so the panels and the label are never
        // reported.
        TraversalHandler buttons = new TraverseTarget(JButton.class);
        Registration reg = Traversal.register(buttons, r, root);
        reg.start();
        assertEquals("[visit b1]", r.events.toString());

        JPanel later = panel("later");
        JButton b2 = button("b2");
        later.add(b2);
        // b2 sits inside a panel added after start, so the registration is expected to reach
        // components nested in added containers too.
        root.add(later);
        assertEquals("[visit b1, visit b2]", r.events.toString());

        // Removing the panel leaves the button that was inside it.
        root.remove(later);
        assertEquals("[visit b1, visit b2, leave b2]", r.events.toString());

        reg.release();
        // release leaves the buttons still registered. That is only b1, because b2 has already
        // left.
        assertEquals("[visit b1, visit b2, leave b2, leave b1]", r.events.toString());
        root.add(button("b3"));
        // After release, adding b3 records nothing, and the count stays at 4.
        assertEquals(4, r.events.size());
    }
}
