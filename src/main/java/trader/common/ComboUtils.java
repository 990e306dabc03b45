package trader.common;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Helpers for combo boxes.
 */
public class ComboUtils
{
    private ComboUtils()
    {
    }

    /**
     * Builds the combo's list again from its items, so items whose text changed show and size
     * anew; the selection is kept.
     */
    public static void reloadItems(JComboBox box)
    {
        ComboBoxModel model = box.getModel();
        Object selected = model.getSelectedItem();
        Object[] items = new Object[model.getSize()];
        for (int i = 0; i < items.length; i++) {
            items[i] = model.getElementAt(i);
        }
        DefaultComboBoxModel fresh = new DefaultComboBoxModel(items);
        fresh.setSelectedItem(selected);
        box.setModel(fresh);
    }
}
