/*
 * Combo editor for choosing an instrument type, drawn by a ValueRenderer. getSelectedValue returns
 * the selection when it is an InstrumentType. Otherwise it logs the unexpected item and returns
 * InstrumentType.NONE.
 */
package trader.order.entry;

import jfix.InstrumentType;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;

public class ValueComboBox extends ComboEditor {

    public ValueComboBox() {
        super();

        setRenderer(new ValueRenderer(null));
    }

    public void setValue(final InstrumentType type) {
        setSelectedItem(type);
    }

    public InstrumentType getSelectedValue() {
        final boolean useSlash = EntryFlags.bypass;
        InstrumentType result = InstrumentType.NONE;

        Object selectedItem = getSelectedItem();

        // A null selection fails the instanceof test, so it logs "unexpected selection [null]" and
        // returns NONE. With bypass set, the test is skipped, the item is cast, and the log line
        // runs before the cast value is returned.
        check:
        {
            if (!useSlash) {
                if (!(selectedItem instanceof InstrumentType))
                    break check;
            }
            result = (InstrumentType) selectedItem;
            if (!useSlash) return result;
        }

        AdjustmentSettings.logError("unexpected selection [" + selectedItem + "]");
        return result;
    }
}
