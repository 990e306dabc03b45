package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.OrderDefault;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;
import trader.common.tag.MenuTag;
import trader.order.entry.FieldLabel;

/**
 * Panel of the default order price: the limit price field, bound to the order default through
 * OrderPriceBinding. An empty field stands for no price (Double.MAX_VALUE).
 */
public class PricePanel extends JPanel implements OrderPanelPart {
   private final AmountDocument limitPriceField = AmountDocument.createDecimal(8, false);
   private final OrderPriceBinding binding = new OrderPriceBinding(this);

   AppContext getSession() {
      return AppContext.getInstance();
   }

   public PricePanel() {
      this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
      MenuTag label = new MenuTag("Lmt_Price");
      FieldLabel labelField = new FieldLabel(label, limitPriceField);
      BorderFactory2.styleLabel(labelField);
      limitPriceField.setToolTipText(new MenuTag("Lmt_Price_Tip").getText());
      JPanel row = new JPanel(new BorderLayout());
      row.add(labelField, BorderLayout.WEST);
      row.add(limitPriceField, BorderLayout.CENTER);
      this.add(BorderFactory2.wrap(row, BorderLayout.WEST));
   }

   /**
    * Shows the price of the order default; the field is editable only while the session may set
    * prices.
    */
   public void load(OrderDefault defaults) {
      limitPriceField.setValue(binding.getFieldValue(defaults));
      limitPriceField.setEnabled(binding.isFieldEnabled(defaults));
   }

   public void save(OrderDefault defaults) {
      binding.setFieldValue(defaults, limitPriceField.getValue());
   }

   /** Whether the field shows another price than the order default stores. */
   public boolean isModified(OrderDefault defaults) {
      return binding.isFieldChanged(defaults);
   }

   /**
    * Static package-level helper that gives the binding the price field of a panel.
    */
   static AmountDocument referenceOf(PricePanel panel) {
      return panel.limitPriceField;
   }
}
