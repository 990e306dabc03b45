package scanner.filter;

import javax.swing.JComboBox;

import scanner.AdvancedFilter;
import scanner.filter.ui.BaseFilterEditor;

/**
 * Writes the code of the ComboValue chosen in a ComboField's combo box into the filter. With
 * nothing chosen the value is removed.
 */
class ComboFieldComponent extends BaseFilterEditor {

  final ComboField field;
  final JComboBox combobox;

  ComboFieldComponent( ComboField field, JComboBox panel, AbstractField f, JComboBox combobox) {
    super( panel, f);

    this.field = field;
    this.combobox = combobox;
  }

  public void apply( AdvancedFilter filter) {
    ComboValue value = (ComboValue) combobox.getSelectedItem();
    filter.setValue( field.getCode(), value != null ? value.getCode() : null);
  }

  /**
   * Goes back to the list's default, or to no choice when the list has none.
   */
  public void clear() {
    combobox.setSelectedItem( ComboField.valuesOf( field).getDefault());
  }
}
