/*
 * Base for numeric filter fields whose editor is an AmountDocument text input. The final buildUi
 * creates the subclass's text field, sets its width, and fills it with the value stored under the
 * field code. It then adds it as a row with the display name, suffix and reference label, and
 * wraps it in a NumberFieldEditor with focus and key handlers attached. Subclasses supply the text
 * field and applyValue, which takes a string and the component and can fail with FilterException.
 */
package scanner.filter;

import javax.swing.JComponent;

import jutils.AdjustmentSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.ui.FilterContainer;

public abstract class AbstractNumberField extends AbstractField {
    abstract AmountDocument createTextField();

    abstract void applyValue(String s, JComponent jcomponent) throws FilterException;

    AbstractNumberField() {
    }

    AbstractNumberField(String code, String displayName, String suffix) {
        super(code, displayName, suffix);
    }

    @Override
    public final FilterEditor buildUi(FilterContainer filterContainer, AbstractFilter abstractFilter, AdvancedFilter advancedFilter, FilterController filterController) {
        try {
            boolean flag = AbstractField.debugMode;
            AmountDocument amountDocument = createTextField();
            amountDocument.setColumns(DEFAULT_COLUMNS);
            amountDocument.setText(advancedFilter.getValue(getCode()));
            filterContainer.addRow(getDisplayName(), amountDocument, getSuffix(), getRefLabel(abstractFilter));
            NumberFieldEditor filteredit = new NumberFieldEditor(this, amountDocument, this, amountDocument);
            attachListeners(amountDocument, filteredit, filterController);
            if (AdjustmentSettings.controlFlag) {
                AbstractField.debugMode = !flag;
            }
            return filteredit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Passes any checked exception from the editor setup through unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
