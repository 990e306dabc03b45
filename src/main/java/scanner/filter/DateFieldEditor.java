/*
 * Checks one date input box and copies its text into an AdvancedFilter under the DateField's code.
 * Non-empty text must parse as a date, and for fields that DateField.isFuture reports must also be
 * a future date; otherwise a FilterException names the input's label.
 */
package scanner.filter;

import feature.date.DateInput;

import javax.swing.JComponent;

import jutils.Fields;
import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.BaseFilterEditor;

import trader.common.FilterException;

class DateFieldEditor extends BaseFilterEditor {

  final DateField field;
  final DateInput input;

  DateFieldEditor( DateField field, JComponent panel, AbstractField f, DateInput input) throws FilterException {
    super( panel, f);

    this.field = field;
    this.input = input;
  }

  public void apply( AdvancedFilter filter) throws FilterException {
    String text = input.getText();
    if (ToolbarSettings.hasText( text) ) {
      if (Fields.isDate( text) == false) {
        throw FilterException.ofInput( text, input.getLabel());
      }

      if (DateField.isFuture( field)) {
        if (Fields.isFutureDate( text) == false) {
          throw FilterException.ofText( "Past_Expire_Date", input.getLabel());
        }
      }
    }

    // This line is reached for empty text too, so a blank box is still written under the code
    // instead of being skipped.
    filter.setValue( field.getCode(), text);
  }

  public void clear() {
    input.setText( (String) null);
  }
}
