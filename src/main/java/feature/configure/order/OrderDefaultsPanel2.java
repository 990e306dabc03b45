/*
 * Swing panel that edits one OrderDefault: a block of check boxes for boolean flags, above a row
 * of six fields for amount, default size, increment, display size, RFQ size and monetary value.
 * Each field is paired with an accessor built from this panel. The accessors reach back through
 * the static ...Of helpers to read field text and settings. load sets the flags and their
 * visibility and then rebuilds the row; save writes the flags and then the row fields; isModified
 * compares the flags before the row. The default-size check box switches between showing the
 * amount field and the default-size field.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.selector.SelectorFeature;

import jclient.AppContext;

import belvalio.OrderDefault;

import trader.common.BorderFactory2;
import trader.common.tag.MenuTag;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

public class OrderDefaultsPanel2 extends JPanel implements OrderPanelPart {
   /**
    * One shared empty border for every check box: 2 at the top, 0 at the left, 5 at the bottom and
    * 2 at the right.
    */
   private static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 0, 5, 2);
   private final OrderRowPanel rowPanel;
   private final JCheckBox enabledCheck = new TagCheckBox(Tags.CLOSE_POSITION_SIZE_FIRST);
   private final JCheckBox quantityCheck = new TagCheckBox(Tags.CUMULATIVE_SIZE_FOR_MARKET_DEPTH);
   private final JCheckBox sizeCheck = new TagCheckBox(Tags.USE_REMAINING_TICKET_SIZE);
   private final JCheckBox defaultSizeCheck = new TagCheckBox(Tags.USE_DEFAULT_AMOUNT);
   private final SizeTextField defaultSizeField = new SizeTextField(
      Tags.DEFAULT_SIZE, new MenuTag("Order_Default_Size_Tip"),
      new ThresholdRule(this));
   private final PriceTextField amountField = new PriceTextField(
      Tags.DEFAULT_AMOUNT, new MenuTag("Order_Amt_Tip"),
      new PriceFieldAccessor(this));
   private final SizeTextField incrementField = new SizeTextField(
      Tags.SIZE_INCREMENT, new MenuTag("Order_Increment_Tip"),
      new SizeFieldAccessor(this));
   private final SizeTextField displaySizeField = new SizeTextField(
      new MenuTag("Display_size"), new MenuTag("Display_size_Tip"),
      new DisplaySizeAccessor(this));
   private final PriceTextField rfqSizeField = new PriceTextField(
      Tags.RFQ_SIZE, new MenuTag("Rfq_Size_Tip"),
      new RfqSizeAccessor(this));
   private final PriceTextField monetaryValueField = new PriceTextField(
      Tags.MONETARY_VALUE, new MenuTag("Monetary_Value_Tip"),
      new MonetaryValueAccessor(this));

   SizeTextField getDefaultSizeField() {
      return defaultSizeField;
   }

   /**
    * Each call fetches AppContext.getInstance again; the panel keeps no copy of its own.
    */
   private AppContext getSettings() {
      return AppContext.getInstance();
   }

   public OrderDefaultsPanel2() {
      this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

      rowPanel = new OrderRowPanel(5);

      this.add(BorderFactory2.wrap(buildCheckPanel(), BorderLayout.WEST));
      this.add(BorderFactory2.createSpacer());
      this.add(BorderFactory2.wrap(rowPanel, BorderLayout.WEST));

      // Keeps the amount and default-size fields in step while the user toggles the box, not only
      // when load runs.
      defaultSizeCheck.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            updateVisibility();
         }
      });
   }

   private double toLimit(int value) {
      // Maps the int sentinel to the double sentinel: 5 gives 5.0 and Integer.MAX_VALUE gives
      // Double.MAX_VALUE, so an unset stored int equals what an empty field's getDoubleValue
      // returns.
      return value != Integer.MAX_VALUE ? value : Double.MAX_VALUE;
   }

   private JPanel buildCheckPanel() {
      JPanel panel = BorderFactory2.createPanel(2);
      // When positions cannot be closed, the close-position box is never added and three boxes
      // share one panel. Otherwise it sits with the default-size and remaining-size boxes, and the
      // quantity box is wrapped at the north of a second panel.
      boolean ca = getSettings().canClosePositions();
      if (!ca) {
         panel = BorderFactory2.createPanel(3);
         panel.add(quantityCheck);
         panel.add(defaultSizeCheck);
         panel.add(sizeCheck);
      } else {
         JPanel p = BorderFactory2.createPanel(3);
         p.add(enabledCheck);
         p.add(defaultSizeCheck);
         p.add(sizeCheck);
         JPanel q = BorderFactory2.createPanel(3);
         q.add(BorderFactory2.wrap((Component) quantityCheck, BorderLayout.NORTH));
         panel.add(p);
         panel.add(q);
      }
      // Borders are set on all four boxes, including enabledCheck when it was not added.
      enabledCheck.setBorder(emptyBorder);
      defaultSizeCheck.setBorder(emptyBorder);
      quantityCheck.setBorder(emptyBorder);
      sizeCheck.setBorder(emptyBorder);
      return panel;
   }

   public void load(OrderDefault defaults) {
      // Special security types hide all four boxes. Clearing defaultSizeCheck makes
      // updateVisibility show the default-size field rather than the amount field.
      if (defaults.isSpecialSecType()) {
         quantityCheck.setVisible(false);
         defaultSizeCheck.setVisible(false);
         enabledCheck.setVisible(false);
         defaultSizeCheck.setSelected(false);
         sizeCheck.setVisible(false);
      }
      else {
         AppContext settings = getSettings();
         // The quantity box is shown only when the cumulative market-depth feature is enabled.
         quantityCheck.setVisible(settings.getFeatures().isEnabled(SelectorFeature.MARKET_DEPTH_CUMULATIVE_SIZE));
         defaultSizeCheck.setVisible(true);
         enabledCheck.setVisible(true);
         sizeCheck.setVisible(true);
         defaultSizeCheck.setSelected(defaults.isUseDefaultAmt());
         enabledCheck.setSelected(defaults.isUseClosePositionSizeFirst());
         quantityCheck.setSelected(defaults.isUseCumulativeSizeForMarketDepth());
         sizeCheck.setSelected(defaults.isUseRemainingTicketSize());
      }
      // Must run after defaultSizeCheck is set above, because the visibility of the two fields is
      // derived from it.
      updateVisibility();

      // The row is cleared and rebuilt on every load, so loading again does not stack duplicate
      // fields. The order of the addField calls sets the on-screen order, the glue takes up the
      // spare width, and loadFields runs only after every field is added.
      rowPanel.clearFields();
      rowPanel.addField(amountField, defaults);
      rowPanel.addField(defaultSizeField, defaults);
      rowPanel.addField(incrementField, defaults);
      rowPanel.addField(displaySizeField, defaults);
      rowPanel.addField(rfqSizeField, defaults);
      rowPanel.addField(monetaryValueField, defaults);
      rowPanel.add(Box.createHorizontalGlue());
      rowPanel.loadFields(defaults);
   }

   private void updateVisibility() {
      amountField.setVisible(defaultSizeCheck.isSelected());
      defaultSizeField.setVisible(!defaultSizeCheck.isSelected());
   }

   public void save(OrderDefault defaults) {
      // Writes every check state whether or not it is visible. For special types the hidden boxes
      // still write their current selection, including the cleared defaultSizeCheck.
      defaults.setUseClosePositionSizeFirst(enabledCheck.isSelected());
      defaults.setUseCumulativeSizeForMarketDepth(quantityCheck.isSelected());
      defaults.setUseDefaultAmt(defaultSizeCheck.isSelected());
      defaults.setUseRemainingTicketSize(sizeCheck.isSelected());

      rowPanel.saveFields(defaults);
      // Usage of the default-amount feature is recorded on every save while the box is ticked.
      if (defaultSizeCheck.isSelected()) {
         getSettings().getFeatures().recordUsage(SelectorFeature.DEFAULT_AMOUNT);
      }
   }

   public boolean isModified(OrderDefault defaults) {
      // For special types the flags are hidden, so only the row fields can count as changes.
      if (defaults.isSpecialSecType()) {
         return rowPanel.hasChanges(defaults);
      }
      // при совпадении всех флажков результат hasChanges, иначе true
      boolean state = defaults.isUseClosePositionSizeFirst();
      // Flags are checked in a fixed order, and the first mismatch gives true. Only when all four
      // match does the row decide. For example, a matching close-position flag with a differing
      // remaining-ticket-size flag returns true without consulting the row.
      if (state != enabledCheck.isSelected()) {
         state = true;
      }
      else {
         state = defaults.isUseRemainingTicketSize();
         if (state != sizeCheck.isSelected()) {
            state = true;
         }
         else {
            state = defaults.isUseCumulativeSizeForMarketDepth();
            if (state != quantityCheck.isSelected()) {
               state = true;
            }
            else {
               state = defaults.isUseDefaultAmt();
               if (state == defaultSizeCheck.isSelected()) {
                  return rowPanel.hasChanges(defaults);
               }
               state = true;
            }
         }
      }
      boolean modified = state;
      return modified;
   }

   /**
    * Static helpers let the accessor classes reach this panel's private fields and methods.
    */
   static double toLimitOf(OrderDefaultsPanel2 panel, int value) {
      return panel.toLimit(value);
   }

   static SizeTextField getDefaultSizeFieldOf(OrderDefaultsPanel2 panel) {
      return panel.defaultSizeField;
   }

   static PriceTextField getAmountFieldOf(OrderDefaultsPanel2 panel) {
      return panel.amountField;
   }

   static SizeTextField getIncrementFieldOf(OrderDefaultsPanel2 panel) {
      return panel.incrementField;
   }

   static SizeTextField getDisplaySizeFieldOf(OrderDefaultsPanel2 panel) {
      return panel.displaySizeField;
   }

   static AppContext getSettingsOf(OrderDefaultsPanel2 panel) {
      return panel.getSettings();
   }

   static PriceTextField getRfqSizeFieldOf(OrderDefaultsPanel2 panel) {
      return panel.rfqSizeField;
   }

   static PriceTextField getMonetaryValueFieldOf(OrderDefaultsPanel2 panel) {
      return panel.monetaryValueField;
   }

   static void updateVisibilityOf(OrderDefaultsPanel2 panel) {
      panel.updateVisibility();
   }
}
