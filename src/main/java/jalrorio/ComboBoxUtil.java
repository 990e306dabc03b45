package jalrorio;

import java.util.Iterator;

import javax.swing.JComboBox;

import jclient.AppContext;

/**
 * Fills the choice boxes of the combo window.
 */
final class ComboBoxUtil {

    private ComboBoxUtil() {
    }

    /**
     * Offers the symbols of the combinations the session knows in the window's box, keeping the
     * text typed in it, if any.
     */
    static void refresh(ComboWindow owner, JComboBox box) {
        Object typed = box.isEditable() ? box.getEditor().getItem() : box.getSelectedItem();
        box.removeAllItems();
        for (Iterator it = AppContext.getInstance().getComboRegistry().getSymbols().iterator(); it.hasNext();) {
            box.addItem(it.next());
        }
        // nothing typed: the first symbol stays chosen, and the editor shows it (an empty editor chose no symbol once it lost the focus)
        if (typed == null || typed.toString().trim().length() == 0) {
            return;
        }
        if (box.isEditable()) {
            box.getEditor().setItem(typed);
        } else {
            box.setSelectedItem(typed);
        }
    }
}
