/*
 * Tests StrategyPanel.rebuild with strategies built by strategyWith. With one parameter, the panel
 * shows a text field holding its value, and text set in that field shows up in the strategy's
 * params. A strategy whose createParams returns null gives a panel with no components and no
 * border. findTextField searches the built panel for the field.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import jalrorio.strategy.BaseStrategy;
import jalrorio.strategy.OrderedParams;

public class StrategyPanelTest {

    /**
     * A null key makes createParams return null; any other key gives OrderedParams with that
     * single entry.
     */
    private static BaseStrategy strategyWith(final String key, final Object value) {
        return new BaseStrategy() {
            @Override
            protected OrderedParams createParams() {
                if (key == null) {
                    return null;
                }
                OrderedParams params = new OrderedParams();
                params.putParam(key, value);
                return params;
            }
        };
    }

    /**
     * Depth-first in component order: it returns the first JTextField found, or null when none is
     * under c.
     */
    private static JTextField findTextField(Component c) {
        if (c instanceof JTextField) {
            return (JTextField) c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                JTextField found = findTextField(children[i]);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEditInThePanelReachesTheStrategysParameters() {
        BaseStrategy strategy = strategyWith("Note", "first");
        StrategyPanel panel = new StrategyPanel();
        // The second argument to rebuild is null in both tests.
        panel.rebuild(strategy, null);

        JTextField field = findTextField(panel);
        assertNotNull(field);
        assertEquals("first", field.getText());
        // setText alone, with no focus change or action event, is enough: the new text is in the
        // params map on the very next line.
        field.setText("second");
        assertEquals("second", strategy.getParams().get("Note"));
    }

    @Test
    public void aStrategyWithoutParametersGetsAnEmptyBorderlessPanel() {
        StrategyPanel panel = new StrategyPanel();
        // Key and value are null, so createParams returns null.
        panel.rebuild(strategyWith(null, null), null);
        assertEquals(0, panel.getComponentCount());
        assertNull(panel.getBorder());
    }
}
