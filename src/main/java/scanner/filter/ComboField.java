/*
 * Filter field whose editor is a combo box over a list of ComboValue choices. buildUi preselects
 * the entry whose code matches the value stored for the field, or else the list's default entry.
 * It then adds the box as a row and connects an item listener that reports changes to the filter
 * controller through the editor. Equality and hasValue extend the base checks with the value list.
 */
package scanner.filter;

import javax.swing.JComboBox;

import jutils.AdjustmentSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.ui.FilterContainer;
import trader.common.ui.ListComboModel;

public class ComboField extends AbstractField {
    private ComboValues m_values;

    ComboField() {
    }

    ComboField(ComboValues comboValues, String code, String displayName, String suffix) {
        super(code, displayName, suffix);
        m_values = comboValues;
    }

    @Override
    public boolean equals(Object obj) {
        if (debugMode)
            return super.equals(obj);
        return obj == this || obj instanceof ComboField && super.equals(obj) && AdjustmentSettings.objectsEqual(m_values, ((ComboField) obj).m_values);
    }

    @Override
    public String toString() {
        return "ComboField: " + super.toString() + ", m_values [" + m_values + "]";
    }

    @Override
    public boolean hasValue() {
        if (debugMode)
            return (m_values.size() & 1) != 0;
        // A combo field needs at least one choice in addition to a non-empty code and display
        // name.
        return m_values != null && m_values.size() > 0 && super.hasValue();
    }

    @Override
    public final FilterEditor buildUi(FilterContainer filterContainer, AbstractFilter abstractFilter, AdvancedFilter advancedFilter, FilterController filterController) {
        boolean flag = AbstractField.debugMode;
        JComboBox combobox = new JComboBox(new ListComboModel(m_values));
        ComboValue comboValue = null;
        String s = advancedFilter.getValue(getCode());
        // Example: a stored code "A" selects the entry with code "A"; a null or unmatched value
        // falls through to the default entry, and if no entry is flagged default no selection is
        // set.
        if (s != null)
            comboValue = m_values.findByCode(s);
        if (!flag && comboValue == null)
            comboValue = m_values.getDefault();
        if (comboValue != null)
            combobox.setSelectedItem(comboValue);
        filterContainer.addRow(getDisplayName(), combobox, getSuffix(), getRefLabel(abstractFilter));
        ComboFieldComponent filteredit = new ComboFieldComponent(this, combobox, this, combobox);
        // The listener is added after the initial selection, so setting that selection does not
        // report a change to the controller.
        combobox.addItemListener(new ItemHandler(this, combobox, filterController, filteredit));
        if (flag)
            AdjustmentSettings.controlFlag = !AdjustmentSettings.controlFlag;
        return filteredit;
    }

    /**
     * Lets other classes in the package read the private value list.
     */
    static ComboValues valuesOf(ComboField combofield) {
        return combofield.m_values;
    }
}
