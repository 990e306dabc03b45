package trader.order.entry;

import java.util.function.Supplier;

import javax.swing.JTextField;

/**
 * A field showing a value that changes elsewhere (such as a price of the market): the value is
 * read again from its source each time the user enters the field.
 */
class FocusRefreshField extends JTextField {
  private final Supplier source;

  FocusRefreshField(Supplier source, int columns) {
    super(columns);
    this.source = source;
    addFocusListener(new FocusGainRefreshAdapter(this));
  }

  /** Shows the value the source gives now; null shows nothing. */
  static void refresh(FocusRefreshField field) {
    Object value = field.source.get();
    field.setText(value == null ? "" : value.toString());
  }
}
