package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import jclient.PriceMath;

/**
 * The high and the low of a contract's day, side by side in two fields that never grow wider
 * than their text needs.
 */
class HighLowPanel extends JPanel {
  private final ClampedTextField highField = new ClampedTextField(this, 6);
  private final ClampedTextField lowField = new ClampedTextField(this, 6);

  HighLowPanel() {
    super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    highField.setEditable(false);
    lowField.setEditable(false);
    add(highField);
    add(lowField);
  }

  /** Shows the high and the low; an unset price shows nothing. */
  void setRange(double high, double low) {
    highField.setText(PriceMath.format(high));
    lowField.setText(PriceMath.format(low));
  }
}
