/*
 * Drives the MenuActionHandler through its checkbox. Ticking the box shows the time panel and
 * makes the duration 3 minutes in milliseconds. Unticking it hides the panel, empties the text
 * field and makes the duration Long.MAX_VALUE.
 */
package feature.algotrader.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import org.junit.Test;

import feature.algotrader.TimeUnit;

public class MenuActionHandlerTest {

    @Test
    public void timeCountsOnlyWhileTheBoxIsChecked() {
        MenuActionHandler option = new MenuActionHandler();
        // The handler's first child component is the checkbox that turns time on and off.
        JCheckBox box = (JCheckBox) option.getComponent(0);
        MenuActionHandler.getTimeField(option).setText("3");
        MenuActionHandler.getTimeUnitBox(option).setSelectedItem(TimeUnit.MINUTES);

        box.doClick();
        assertFalse(option.isTimeDisabled());
        assertTrue(MenuActionHandler.getTimePanel(option).isVisible());
        // The duration is the field's number times the chosen unit's length: 3 ×
        // TimeUnit.MINUTES.durationInMillis().
        assertEquals(3 * TimeUnit.MINUTES.durationInMillis(), option.getDuration());

        box.doClick();
        assertTrue(option.isTimeDisabled());
        assertFalse(MenuActionHandler.getTimePanel(option).isVisible());
        // With time off, the duration no longer reads the field, and the typed "3" is cleared.
        assertEquals(Long.MAX_VALUE, option.getDuration());
        assertEquals("", MenuActionHandler.getTimeField(option).getText());
    }
}
