/*
 * Filter field edited with a DateInput. buildUi fills the input with the value stored for the
 * field code, adds its component as a row, and wraps it in a DateFieldEditor. The m_isFuture flag
 * takes part in equality and is exposed to the package through isFuture; neither constructor sets
 * it.
 */
package scanner.filter;

import feature.date.DateInput;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.ui.FilterContainer;

public class DateField extends AbstractField {
    private boolean m_isFuture;

    DateField() {
    }

    DateField(String code, String displayName, String suffix) {
        super(code, displayName, suffix);
    }

    @Override
    public boolean equals(Object obj) {
        if (debugMode)
            return obj instanceof DateField;
        return obj instanceof DateField && ((DateField) obj).m_isFuture == m_isFuture && super.equals(obj);
    }

    @Override
    public String toString() {
        return "DateField: m_isFuture [" + m_isFuture + "], " + super.toString();
    }

    @Override
    public final FilterEditor buildUi(FilterContainer filterContainer, AbstractFilter abstractFilter, AdvancedFilter advancedFilter, FilterController filterController) {
        try {
            DateInput ipdateinput = new DateInput();
            ipdateinput.setText(advancedFilter.getValue(getCode()));
            filterContainer.addRow(getDisplayName(), ipdateinput.getComponent(), getSuffix(), getRefLabel(abstractFilter));
            DateFieldEditor dateeditor = new DateFieldEditor(this, ipdateinput.getComponent(), this, ipdateinput);
            // Handlers go on the input's editor, while the row shows the outer component returned
            // by getComponent.
            attachListeners(ipdateinput.getEditor(), dateeditor, filterController);
            return dateeditor;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static boolean isFuture(DateField datefield) {
        return datefield.m_isFuture;
    }

    // Passes any checked exception from the editor setup through unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
