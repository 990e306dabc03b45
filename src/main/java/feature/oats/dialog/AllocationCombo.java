package feature.oats.dialog;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.Document;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * An editable combo over a list of entries (accounts, allocations, user names). A committed edit
 * that names a new entry is added to the list; the list is the item model and the combo shows
 * it after refreshItems.
 */
public class AllocationCombo extends JComboBox {

    /** The entries that the combo offers. */
    public static class ItemModel {
        private final List items;

        ItemModel(Collection items) {
            this.items = (items == null) ? new ArrayList() : (items instanceof List ? (List) items : new ArrayList(items));
        }

        public List getItems() {
            return items;
        }
    }

    private final ItemModel itemModel;

    public AllocationCombo(Collection items) {
        this.itemModel = new ItemModel(items);
        setEditable(true);
        refreshItems();
    }

    /**
     * A history combo: it starts empty, clearHandler runs when the user asks to clear the history
     * from the editor's popup menu, and listener hears the combo's actions.
     */
    public AllocationCombo(final ActionListener clearHandler, ActionListener listener) {
        this(new ArrayList());
        if (listener != null) {
            addActionListener(listener);
        }
        if (clearHandler != null) {
            final JPopupMenu menu = new JPopupMenu();
            JMenuItem clearItem = new JMenuItem(Language.get("Clear_History"));
            clearItem.addActionListener(clearHandler);
            menu.add(clearItem);
            getEditor().getEditorComponent().addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    showMenu(e);
                }

                public void mouseReleased(MouseEvent e) {
                    showMenu(e);
                }

                private void showMenu(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        menu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
        }
    }

    public ItemModel getItemModel() {
        return itemModel;
    }

    /** Sets the document of the editor's text field, which bounds what may be typed. */
    public void setEditorDocument(Document document) {
        ((JTextField) getEditor().getEditorComponent()).setDocument(document);
    }

    public boolean canEdit() {
        return isEditable() && isEnabled();
    }

    /** Reloads the combo from the item model, keeping the selection. */
    public void refreshItems() {
        Object selected = getSelectedItem();
        setModel(new DefaultComboBoxModel(itemModel.getItems().toArray()));
        if (selected != null) {
            setSelectedItem(selected);
        } else {
            setSelectedIndex(-1);
        }
    }

    /** The text of the editor, trimmed; null when nothing is typed. */
    private String getEditorText() {
        Object value = getEditor().getItem();
        String text = (value == null) ? null : value.toString().trim();
        return AdjustmentSettings.hasText(text) ? text : null;
    }

    /**
     * Makes the typed text the selection and adds it to the entries when it is new.
     */
    public void commitEdit() {
        String text = isEditable() ? getEditorText() : null;
        if (text == null) {
            return;
        }
        if (!itemModel.getItems().contains(text)) {
            itemModel.getItems().add(text);
            saveItems();
            refreshItems();
        }
        setSelectedItem(text);
    }

    /** Called after the entries changed; subclasses store them. */
    protected void saveItems() {
    }

    /** Called after a committed edit of the value that the combo shows. */
    public void update() {
        commitEdit();
    }

    /** Called after a value was applied: takes in the edit and shows the current entries. */
    public void refresh() {
        commitEdit();
        refreshItems();
    }

    /** Clears the selection and the editor text. */
    public void reset() {
        setSelectedIndex(-1);
        getEditor().setItem("");
    }
}
