/*
 * Checks that an ActionListMenu builds its items from an ActionSource's action array when it is
 * constructed and again on each rebuild, so changes to the array show up in the menu after
 * rebuild.
 */
package trader.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class ActionListMenuTest {

    /**
     * A minimal TradeAction whose perform does nothing; only its identity is compared.
     */
    static class Named extends TradeAction {
        Named(String title) {
            super(title);
        }

        public void perform(ActionEvent e) {
        }
    }

    static class Source implements ActionSource {
        ToolbarAction[] actions;

        public ToolbarAction[] getActions() {
            return actions;
        }
    }

    @Test
    public void theMenuFollowsItsSourceEachTimeItIsBuilt() {
        Source source = new Source();
        Named first = new Named("First");
        Named second = new Named("Second");
        // The null in the middle still takes an item slot: the menu reports three items and
        // getItem(1) returns null.
        source.actions = new ToolbarAction[] { first, null, second };
        ActionListMenu menu = new ActionListMenu("Layouts", source, true);
        assertEquals(3, menu.getItemCount());
        assertSame(first, menu.getItem(0).getAction());
        assertNull(menu.getItem(1));
        // rebuild re-reads the replaced array, leaving one item in place of the previous three.
        source.actions = new ToolbarAction[] { second };
        menu.rebuild();
        assertEquals(1, menu.getItemCount());
        assertSame(second, menu.getItem(0).getAction());
    }
}
