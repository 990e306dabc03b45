package feature.configure.order.algo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import belvalio.AlgoExchangeSettings;
import belvalio.OrderDefault;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.ButtonTag;

/**
 * Panel of the algo section of the order defaults: the exchanges that algo orders of the order
 * default may route to (see AlgoExchangeSettings). The choices hold for the security type they were
 * made for; choices made for another type are not shown and are dropped on save.
 */
public class AlgoPanel extends JPanel {

   private final DefaultListModel exchanges = new DefaultListModel();
   private final JList exchangeList = new JList(exchanges);
   private final JTextField exchangeField = new JTextField(10);
   private final JButton addButton = new ButtonTag("Add");
   private final JButton removeButton = new ButtonTag("Remove");

   public AlgoPanel() {
      super(new BorderLayout());
      exchangeList.setVisibleRowCount(4);

      ActionListener addListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            addExchange();
         }
      };
      addButton.addActionListener(addListener);
      exchangeField.addActionListener(addListener);
      removeButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            removeSelected();
         }
      });

      JPanel entryRow = BorderFactory2.createRow(0);
      entryRow.add(exchangeField);
      entryRow.add(BorderFactory2.createSmallSpacer());
      entryRow.add(addButton);
      entryRow.add(BorderFactory2.createSmallSpacer());
      entryRow.add(removeButton);

      JPanel content = new JPanel(new BorderLayout());
      content.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
      content.add(new JScrollPane(exchangeList), BorderLayout.CENTER);
      content.add(entryRow, BorderLayout.SOUTH);
      add(content, BorderLayout.WEST);
   }

   /**
    * Shows the exchanges chosen for the order default's security type.
    */
   public void load(OrderDefault order) {
      exchanges.clear();
      List stored = storedExchanges(order);
      for (int i = 0; i < stored.size(); i++) {
         exchanges.addElement(stored.get(i));
      }
      reset();
   }

   /**
    * Stores the exchanges shown, for the order default's security type.
    */
   public void save(OrderDefault order) {
      AlgoExchangeSettings settings = order.getAlgoExchangeSettings();
      settings.applySecType(order.getSecTypeEnum());
      settings.getExchanges().clear();
      settings.getExchanges().addAll(shownExchanges());
   }

   /**
    * Empties the entry field and the selection; the exchanges shown stay.
    */
   public void reset() {
      exchangeField.setText("");
      exchangeList.clearSelection();
   }

   /** Whether other exchanges are shown than the order default stores. */
   public boolean hasChanges(OrderDefault orig) {
      return !storedExchanges(orig).equals(shownExchanges());
   }

   /**
    * The exchanges the order default stores for its own security type; none when they were chosen
    * for another type.
    */
   private static List storedExchanges(OrderDefault order) {
      AlgoExchangeSettings settings = order.getAlgoExchangeSettings();
      InstrumentType type = order.getSecTypeEnum();
      String secType = type == null ? null : type.toString();
      if (settings == null || settings.getSecType() != null && !settings.getSecType().equals(secType)) {
         return new ArrayList();
      }
      return new ArrayList(settings.getExchanges());
   }

   private List shownExchanges() {
      List list = new ArrayList();
      for (int i = 0; i < exchanges.size(); i++) {
         list.add(exchanges.get(i));
      }
      return list;
   }

   /** Adds the exchange typed in, once; blank text adds nothing. */
   private void addExchange() {
      String exchange = exchangeField.getText().trim();
      if (AdjustmentSettings.hasText(exchange) && !exchanges.contains(exchange)) {
         exchanges.addElement(exchange);
      }
      exchangeField.setText("");
   }

   private void removeSelected() {
      Object[] selected = exchangeList.getSelectedValues();
      for (int i = 0; i < selected.length; i++) {
         exchanges.removeElement(selected[i]);
      }
   }
}
