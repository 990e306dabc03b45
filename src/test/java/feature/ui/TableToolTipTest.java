/*
 * Checks that a TableToolTip keeps its text only while its toggle callback reports enabled, and
 * that newlines in the text become HTML line breaks.
 */
package feature.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class TableToolTipTest {

    /** The page's show-tooltips switch, as the header hands it in. */
    private static class Switch implements ToggleCallback {
        /**
         * Defaults to false, so the switch starts off.
         */
        boolean on;

        public void setEnabled(boolean enabled) {
            on = enabled;
        }

        public boolean isEnabled() {
            return on;
        }
    }

    @Test
    public void headerTipFollowsTheShowTooltipsSwitch() {
        Switch toggle = new Switch();
        TableToolTip tip = new TableToolTip(new JLabel(), new JTable(), toggle);

        // The switch is still off, so the text is dropped and the tip reads null.
        tip.setTipText("Last\nprice");
        assertNull(tip.getTipText());

        toggle.setEnabled(true);
        // Once enabled, each newline becomes a br tag inside an html wrapper, as the expected
        // string shows.
        tip.setTipText("Last\nprice");
        assertEquals("<html>Last<br>price</html>", tip.getTipText());
    }
}
