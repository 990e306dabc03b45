package veldaren;

/**
 * Combo box of the time in force choices. A time in force given as its text selects the item
 * showing that text, so stored defaults (kept as text) select the matching item.
 */
public class TimeInForceCombo extends ComboEditor {
    public TimeInForceCombo() {
        super();
    }

    public void setSelectedItem(final Object item) {
        if (item instanceof String && !containsItem(this, item)) {
            selectValue((String) item);
            return;
        }
        super.setSelectedItem(item);
    }
}
