/*
 * Builds a two-column form for update prices settings and moves values between it and an
 * UpdatePricesSettings. The constructor lays out the widgets and loads the given settings,
 * validateInput checks the four amount fields, and saveTo writes everything back. Amounts use
 * Double.MAX_VALUE as the unset value: format shows it as an empty field and parse reads a blank
 * field back as it, so the value survives load and save. Call validateInput before saveTo.
 */
package pelbetec;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

import norrivio.attribs.OutsideRth;

import trader.order.UpdatePricesParameters;
import trader.order.UpdatePricesSettings;

/**
 * Edits the settings of the update prices hotkey: which orders it changes, whether market orders
 * become limit orders, whether sells mirror buys, and the offset and trailing amounts per side.
 * A blank amount is unset.
 */
public class UpdatePricesPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   /**
    * Filled with the WhichOrders constants, which is the type saveTo's cast expects.
    */
   private final JComboBox whichOrders = new JComboBox(UpdatePricesParameters.WhichOrders.values());
   private final JCheckBox convertMktToLmt = new JCheckBox(Language.get("Convert_Mkt_To_Lmt"));
   private final JCheckBox mirrorImage = new JCheckBox(Language.get("Mirror_Image"));
   private final JCheckBox outsideRth = new JCheckBox(Language.get("Outside_Rth"));
   private final JTextField buyOffset = new JTextField(8);
   private final JTextField buyTrailing = new JTextField(8);
   private final JTextField sellOffset = new JTextField(8);
   private final JTextField sellTrailing = new JTextField(8);

   public UpdatePricesPanel(UpdatePricesSettings settings) {
      // Zero rows and two columns: rows grow as components are added left to right, so the order
      // of add calls decides which label sits beside which field.
      super(new GridLayout(0, 2, 4, 4));
      add(new JLabel(Language.get("Which_Orders")));
      add(this.whichOrders);
      add(this.convertMktToLmt);
      add(this.mirrorImage);
      add(this.outsideRth);
      // The blank filler completes the outside-hours row, so each label added below stays beside
      // its field.
      add(new JLabel());
      addRow("Buy_Offset_Amount", this.buyOffset);
      addRow("Buy_Trailing_Amount", this.buyTrailing);
      addRow("Sell_Offset_Amount", this.sellOffset);
      addRow("Sell_Trailing_Amount", this.sellTrailing);
      load(settings);
   }

   private void addRow(String key, JTextField field) {
      add(new JLabel(Language.get(key)));
      add(field);
   }

   private void load(UpdatePricesSettings settings) {
      this.whichOrders.setSelectedItem(settings.getWhichOrders());
      this.convertMktToLmt.setSelected(settings.isConvertMktToLmt());
      this.mirrorImage.setSelected(settings.isMirrorImage());
      this.outsideRth.setSelected(settings.getAttributes().getBoolean(OutsideRth.class));
      this.buyOffset.setText(format(settings.getBuyOffsetAmount()));
      this.buyTrailing.setText(format(settings.getBuyTrailingAmt()));
      this.sellOffset.setText(format(settings.getSellOffsetAmount()));
      this.sellTrailing.setText(format(settings.getSellTrailingAmt()));
   }

   private static String format(double amount) {
      // Unset shows as an empty field; any other value prints as String.valueOf writes it, so 0.05
      // shows as "0.05".
      return amount == Double.MAX_VALUE ? "" : String.valueOf(amount);
   }

   /**
    * Blank is unset (Double.MAX_VALUE); other text must be a number.
    */
   private static double parse(JTextField field) throws NumberFormatException {
      String text = field.getText();
      // Text that isBlank accepts is unset; other text is trimmed first, so " 1.5 " parses to 1.5
      // while "1,5" throws.
      return AdjustmentSettings.isBlank(text) ? Double.MAX_VALUE : Double.parseDouble(text.trim());
   }

   /**
    * The error to show, or null when every amount is blank or a number.
    */
   public String validateInput() {
      JTextField[] fields = { this.buyOffset, this.buyTrailing, this.sellOffset, this.sellTrailing };
      // Checks buy offset, buy trailing, sell offset and sell trailing in that order, and reports
      // only the first bad field.
      for (int i = 0; i < fields.length; i++) {
         try {
            parse(fields[i]);
         } catch (NumberFormatException e) {
            return Language.get("Invalid_number") + ": " + fields[i].getText();
         }
      }
      return null;
   }

   /**
    * Copies the panel's values into settings; call validateInput first.
    */
   public void saveTo(UpdatePricesSettings settings) {
      settings.setWhichOrders((UpdatePricesParameters.WhichOrders) this.whichOrders.getSelectedItem());
      settings.setConvertMktToLmt(this.convertMktToLmt.isSelected());
      settings.setMirrorImage(this.mirrorImage.isSelected());
      settings.getAttributes().setBoolean(OutsideRth.class, this.outsideRth.isSelected());
      // The amounts are parsed again here; an invalid one throws NumberFormatException after the
      // setters above have already changed settings.
      settings.setBuyOffsetAmount(parse(this.buyOffset));
      settings.setBuyTrailingAmt(parse(this.buyTrailing));
      settings.setSellOffsetAmount(parse(this.sellOffset));
      settings.setSellTrailingAmt(parse(this.sellTrailing));
   }
}
