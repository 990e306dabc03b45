package veldaren;

import java.util.List;

/**
 * Editable combo box of a table cell editor. The choices are the values offered in the list;
 * the text is the value being edited, which need not be one of them.
 */
public class EditorComponent extends ComboEditor {
    public EditorComponent() {
        super();
        setEditable(true);
    }

    /** Offers the choices and puts the current value in the editor. */
    public void setChoices(final List choices, final String value) {
        removeAllItems();
        for (int i = 0; i < choices.size(); i++) {
            addItem(choices.get(i));
        }
        setText(value);
    }

    /** Offers the values and puts the current value's text in the editor. */
    public void setValues(final List values, final Object value) {
        setChoices(values, value == null ? "" : value.toString());
    }

    /**
     * Offers the value shown in the cell as the choice and puts the edit text (the value as it
     * is edited, e.g. a formatted price) in the editor.
     */
    public void setValues(final String editText, final Object value) {
        removeAllItems();
        if (value != null) {
            addItem(value);
        }
        setText(editText);
    }

    /** Offers the price steps and puts the text in the editor. */
    public void setSteps(final List steps, final String text) {
        setChoices(steps, text);
    }

    /** Shows the text in the editor (and as the selection of a combo that is not editable). */
    public void setText(final String text) {
        getEditor().setItem(text);
        if (!isEditable()) {
            setSelectedValue(text);
        }
    }

    /** The text being edited. */
    public String getText() {
        final Object item = getEditor().getItem();
        return item == null ? "" : item.toString();
    }
}
