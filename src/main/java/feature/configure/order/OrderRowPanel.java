package feature.configure.order;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.OrderDefault;

/**
 * A row of order default fields, each with its label above it and the given gap between them.
 * The fields are added for one order default, then loaded from it and saved to it together. A
 * field's label is shown and hidden with the field.
 */
class OrderRowPanel extends JPanel {

   private final int gap;

   private final List fields = new ArrayList();

   OrderRowPanel(int gap) {
      this.gap = gap;
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
   }

   /** Takes every field out of the row. */
   void clearFields() {
      fields.clear();
      removeAll();
      revalidate();
      repaint();
   }

   /** Adds the field at the end of the row, enabled when the order default lets it be edited. */
   void addField(OrderFieldEditor field, OrderDefault defaults) {
      final JComponent component = field.getComponent();
      final JComponent label = field.getLabelField();
      boolean enabled = field.isAccessorEnabled(defaults);
      component.setEnabled(enabled);
      label.setEnabled(enabled);
      label.setVisible(component.isVisible());
      component.addComponentListener(new ComponentAdapter() {
         @Override
         public void componentShown(ComponentEvent e) {
            label.setVisible(true);
         }

         @Override
         public void componentHidden(ComponentEvent e) {
            label.setVisible(false);
         }
      });

      JPanel column = new JPanel();
      column.setLayout(new BoxLayout(column, BoxLayout.PAGE_AXIS));
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      component.setAlignmentX(Component.LEFT_ALIGNMENT);
      column.add(label);
      column.add(component);
      if (!fields.isEmpty()) {
         add(Box.createHorizontalStrut(gap));
      }
      add(column);
      fields.add(field);
   }

   /** Shows the values of the order default in every field. */
   void loadFields(OrderDefault defaults) {
      for (Iterator it = fields.iterator(); it.hasNext();) {
         ((OrderFieldEditor) it.next()).refreshText(defaults);
      }
   }

   /** Writes the value of every field into the order default. */
   void saveFields(OrderDefault defaults) {
      for (Iterator it = fields.iterator(); it.hasNext();) {
         ((OrderFieldEditor) it.next()).saveText(defaults);
      }
   }

   /** Whether any field shows another value than the order default stores. */
   boolean hasChanges(OrderDefault defaults) {
      for (Iterator it = fields.iterator(); it.hasNext();) {
         if (((OrderFieldEditor) it.next()).isAccessorVisible(defaults)) {
            return true;
         }
      }
      return false;
   }
}
