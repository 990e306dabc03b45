/*
 * Replaces the basic combo popup so its list can grow wider than the combo box. On show the
 * current item is selected in the list, then popupBounds measures every entry's display text from
 * ActionEditor with a shared label, widens the popup by the overshoot plus padding, fixes the
 * scroller to that size and places the popup under the combo.
 */
package veldaren;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup list.
 * Allows width of popup list to widen
 * to width of widest combo entry.
 */
class SizedComboPopup extends javax.swing.plaf.basic.BasicComboPopup
{
    final ActionEditor comboUi;
    public SizedComboPopup(final ActionEditor actionEditor, final JComboBox comboBox)
    {
        super(comboBox);
        this.comboUi = actionEditor;
    }

    /**
     * Make popup show combo list.
     */
    @Override
    public void show()
    {
        // The list selection is set before sizing so the popup opens on the combo's current item.
        selectItem(comboBox.getSelectedIndex());
        final Point location = popupLocation();
        show(comboBox, location.x, location.y);
    }

    /**
     * @return extra width the widest entry needs beyond the combo box.
     */
    private int computeListWidth()
    {
        int w = 0;
        int left = 0;
        final Dimension comboSize = comboBox.getSize();
        final Insets insets = getInsets();
        // Inner width of the combo, against which each entry's preferred width is compared.
        final int bounds = comboSize.width - (insets.right + insets.left);
        for (int i = 0; i <  comboBox.getModel().getSize(); i++)
        {
            final String s = comboUi.getDisplayText(
                comboBox.getModel().getElementAt(i));
            ActionEditor.getMeasureLabel().setText(s);
            w = Math.max(w, ActionEditor.getMeasureLabel().getPreferredSize().width);
            // Because left starts at 0 it ends as the widest overshoot, or 0 if everything fits.
            left =
                Math.max(left, ActionEditor.getMeasureLabel().getPreferredSize().width - bounds);
        }
        // An entry within 10 pixels of filling the box also earns 10 pixels of padding: with an
        // inner width of 100, an entry of 95 gives 10 and one of 120 gives 30.
        if (w - bounds > -10)
        {
            left += 10;
        }
        return left;
    }

    private void selectItem(final int index)
    {
        list.setSelectedValue(comboBox.getItemAt(index), false);
    }

    private Point popupLocation()
    {
        return popupBounds().getLocation();
    }

    private Rectangle popupBounds()
    {
        final Dimension preferredSize = comboBox.getSize();

        final Insets insets = getInsets();
        final int ls = computeListWidth();
        // Width is the inner width plus the extra plus 10 more, so 100 with an extra of 30 gives
        // 140; height follows the combo's maximum row count.
        preferredSize.setSize(
            preferredSize.width - (insets.right + insets.left) + ls + 10,
            getPopupHeightForRowCount(
                comboBox.getMaximumRowCount()));

        final Rectangle popupBounds =
            computePopupBounds(
                0,
                comboBox.getBounds().height,
                preferredSize.width,
                preferredSize.height);

        final Dimension scrollSize = popupBounds.getSize();

        // Setting minimum, preferred and maximum to one size keeps the scroller from being resized
        // by the layout.
        scroller.setMaximumSize(scrollSize);
        scroller.setPreferredSize(scrollSize);
        scroller.setMinimumSize(scrollSize);
        list.revalidate();

        return popupBounds;
    }
}
