/*
 * Copies an AmountDocument's text into an AdvancedFilter under the number field's code. Non-empty
 * text first goes through the field's applyValue, which can throw a FilterException before
 * anything is written.
 */
package scanner.filter;

import javax.swing.JComponent;

import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.BaseFilterEditor;

import trader.common.FilterException;
import trader.common.document.AmountDocument;

class NumberFieldEditor extends BaseFilterEditor {

  final AbstractNumberField field;
  final AmountDocument document;

  NumberFieldEditor( AbstractNumberField field, JComponent panel, AbstractField f, AmountDocument document) throws FilterException {
    super( panel, f);

    this.field = field;
    this.document = document;
  }

  public void apply( AdvancedFilter filter) throws FilterException {
    String text = document.getText();
    if (ToolbarSettings.hasText( text) ) {
      field.applyValue( text, document);
    }

    // Blank text skips the field check but is still stored under the code.
    filter.setValue( field.getCode(), text);
  }

  public void clear() {
    document.setText(null);
  }
}
