/*
 * Checks the layout section view's round trip of custom colors. Reading the view back keeps colors
 * set on the layout. When the colors are cleared on the layout and the view is then applied and
 * read again, the layout is left without custom colors.
 */
package feature.configure.data_holders.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;

import org.junit.Test;

import jcolumn.Columns;
import jcolumn.Layout;

import trader.configuration.data.LayoutSectionView;

public class LayoutSectionTest {

    @Test
    public void layoutSectionKeepsCustomColorsAndShowsClearedOnesAgain() {
        Layout layout = new Layout();
        layout.setColors(Color.red, Color.blue);
        LayoutSectionView view = new LayoutSectionView(null, "Test", new Columns(), null, layout, null,
                true, true, null);

        // Reading the view straight after construction must keep the layout's red foreground and
        // blue background.
        view.scrapeDataFromView();
        assertEquals(Color.red, layout.getForeground());
        assertEquals(Color.blue, layout.getBackground());

        // Colors cleared elsewhere are shown again and stay cleared when the view is read back.
        layout.setColors(null, null);
        view.applyDataToView();
        view.scrapeDataFromView();
        assertFalse(layout.hasCustomColors());
    }
}
