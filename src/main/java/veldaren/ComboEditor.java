package veldaren;

import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import trader.common.tag.Tag;

/**
 * The application's combo box. Its items can be replaced in one call, keeping the selection when
 * the selected item is still among them, and an item can be selected by the text it shows.
 */
public class ComboEditor extends JComboBox {
    public ComboEditor() {
        super();
    }

    public ComboEditor(final ComboBoxModel model) {
        super(model);
    }

    public ComboEditor(final Object[] items) {
        super(items);
    }

    public ComboEditor(final Vector items) {
        super(items);
    }

    /** Whether the item equals one of the combo's items. */
    public static boolean containsItem(final JComboBox combo, final Object item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            final Object candidate = combo.getItemAt(i);
            if (candidate == null ? item == null : candidate.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the item equals one of this combo's items. */
    public boolean containsItem(final Object item) {
        return containsItem(this, item);
    }

    /**
     * Replaces the items. The selected item stays selected when it is among the new ones;
     * otherwise the first item is selected.
     */
    public void setItems(final List items) {
        final Object selected = getSelectedItem();
        removeAllItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
        }
        restoreSelection(selected);
    }

    public void setItems(final Vector items) {
        setItems((List) items);
    }

    public void setValues(final List values) {
        setItems(values);
    }

    /**
     * Replaces the items with the choices, then selects the item at index, or the given item when
     * index is negative; the listeners hear of the selection only, not of the emptied combo.
     */
    public void setChoices(final Object[] choices, final int index, final Object selected) {
        final java.awt.event.ActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            removeActionListener(listeners[i]);
        }
        removeAllItems();
        for (int i = 0; i < choices.length; i++) {
            addItem(choices[i]);
        }
        for (int i = 0; i < listeners.length; i++) {
            addActionListener(listeners[i]);
        }
        if (index >= 0) {
            select(index);
        } else {
            restoreSelection(selected);
        }
    }

    /** Selects the item at index; an index outside the items is ignored. */
    public void select(final int index) {
        if (index >= 0 && index < getItemCount()) {
            setSelectedIndex(index);
        }
    }

    /**
     * Selects the given item when the combo holds it; otherwise the first item, or nothing in an
     * empty combo.
     */
    public void restoreSelection(final Object selected) {
        if (selected != null && containsItem(this, selected)) {
            setSelectedItem(selected);
        } else if (getItemCount() > 0) {
            setSelectedIndex(0);
        }
    }

    /** Selects the first item whose text is value; no match leaves the selection. */
    public void selectValue(final String value) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getDisplayText(getItemAt(i)).equals(value)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /** Adds the item when the combo does not hold it yet, then selects it. */
    public void addAndSelect(final Object item) {
        if (!containsItem(this, item)) {
            addItem(item);
        }
        setSelectedItem(item);
    }

    /** Selects the item, or the item showing the value's text. */
    public void setSelectedValue(final Object value) {
        if (containsItem(this, value)) {
            setSelectedItem(value);
        } else if (value != null) {
            selectValue(value.toString());
        }
    }

    /** Puts the text in the editor of an editable combo, or selects it otherwise. */
    public void setText(final String text) {
        if (isEditable()) {
            getEditor().setItem(text);
        } else {
            setSelectedValue(text);
        }
    }

    /** Lays the combo out again after its items changed, resizing an open popup. */
    public void refresh() {
        revalidate();
        repaint();
        if (isShowing() && isPopupVisible()) {
            setPopupVisible(false);
            setPopupVisible(true);
        }
    }

    /** The text an item shows: a tag's or placeholder's text, else its string. */
    public String getDisplayText(final Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof ComboPlaceholder) {
            return ((ComboPlaceholder) item).getText();
        }
        if (item instanceof Tag) {
            return ((Tag) item).getText();
        }
        return item.toString();
    }
}
