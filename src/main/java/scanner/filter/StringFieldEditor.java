package scanner.filter;

import scanner.AdvancedFilter;
import scanner.filter.ui.BaseFilterEditor;

import trader.common.document.AmountDocument;

/**
 * Writes the text of a StringField input into the filter; empty text removes the value.
 */
class StringFieldEditor extends BaseFilterEditor {

  final AmountDocument input;

  StringFieldEditor( AmountDocument input, AbstractField field) {
    super( input, field);
    this.input = input;
  }

  public void apply( AdvancedFilter filter) {
    filter.setValue( getField().getCode(), input.getText());
  }

  public void clear() {
    input.setText(null);
  }
}
