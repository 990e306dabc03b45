package scanner.filter;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.document.AmountDocument;
import trader.common.ui.FilterContainer;

/**
 * Field that takes any text, such as a rating.
 */
public class StringField extends AbstractField {

    StringField() {
    }

    StringField(String code, String displayName, String suffix) {
        super(code, displayName, suffix);
    }

    /**
     * Adds one row holding the display name, the input prefilled with the stored text for this
     * code, the suffix and the ref label.
     */
    @Override
    public FilterEditor buildUi(FilterContainer filterContainer, AbstractFilter abstractFilter, AdvancedFilter advancedFilter, FilterController filterController) {
        AmountDocument input = AmountDocument.createTextField(DEFAULT_COLUMNS);
        input.setText(advancedFilter.getValue(getCode()));
        filterContainer.addRow(getDisplayName(), input, getSuffix(), getRefLabel(abstractFilter));
        StringFieldEditor editor = new StringFieldEditor(input, this);
        attachListeners(input, editor, filterController);
        return editor;
    }

    @Override
    public String toString() {
        return "StringField: " + super.toString();
    }
}
