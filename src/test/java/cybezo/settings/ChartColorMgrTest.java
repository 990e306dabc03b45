/*
 * Checks ChartColorMgr and the chart color types. Changing a color taken from the manager's color
 * view sets the listener flag again after resetListener cleared it. A level color such as the
 * 52-week high resets to its own default. ChartDisplayColor renders as hex, or as an empty string
 * when the color is null. A ConstantChartColor is found again from its id.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class ChartColorMgrTest {

    @Test
    public void listenerSeesAChangedChartLineColor() {
        ChartColorMgr mgr = ChartColorMgr.create();
        // Clears the listener flag so the check below sees only the change made in this test.
        mgr.resetListener();
        assertFalse(mgr.isListenerActive());
        ColorIterator colors = mgr.createColorView();
        assertTrue(colors.hasNext());
        AdjustableChartColor first = (AdjustableChartColor) colors.next();
        first.setColor(new Color(1, 2, 3));
        assertTrue(mgr.isListenerActive());
    }

    @Test
    public void levelColorsResetToTheirOwnDefaults() {
        ChartColorMgr mgr = ChartColorMgr.create();
        AdjustableChartColor high52 = mgr.getWeek52HighColor();
        assertNotNull(high52);
        high52.setColor(Color.PINK);
        high52.resetToDefault();
        // The 52-week high's default is SCALE_TOP's color, so resetToDefault undoes the pink set
        // before.
        assertEquals(ConstantChartColor.SCALE_TOP.getColor(), high52.getColor());
        assertEquals(ConstantChartColor.CURSOR_HIGHLIGHT_BACKGROUND.getColor(), mgr.getCrosshairColor().getColor());
    }

    @Test
    public void hexOfAColor() {
        // Each component becomes two lowercase hex digits after '#': 10, 11 and 12 give 0a, 0b and
        // 0c.
        assertEquals("#0a0b0c", new ChartDisplayColor(new Color(10, 11, 12), null).toHexString());
        assertEquals("", new ChartDisplayColor(null, null).toHexString());
    }

    @Test
    public void eachChartColorIsFoundByItsOwnId() {
        assertSame(ConstantChartColor.ORANGE_BACKGROUND_ALT2, ConstantChartColor.fromId(ConstantChartColor.ORANGE_BACKGROUND_ALT2.getId()));
        assertSame(ConstantChartColor.BLACK_BACKGROUND_ALT, ConstantChartColor.fromId(45));
    }
}
