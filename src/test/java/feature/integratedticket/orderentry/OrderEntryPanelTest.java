package feature.integratedticket.orderentry;

import static org.junit.Assert.assertEquals;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.junit.Test;

import jclient.Order;

public class OrderEntryPanelTest {

    @Test
    public void aSizeTypedIntoTheSpinnerEditorIsSavedIntoTheOrder() throws Exception {
        Order order = new Order();
        order.setQuantity(100);
        OrderEntryPanel panel = new OrderEntryPanel(order);
        JSpinner size = (JSpinner) panel.getComponent(1);
        JFormattedTextField field = ((JSpinner.DefaultEditor) size.getEditor()).getTextField();
        assertEquals("100", field.getText());

        field.setText("250");
        field.commitEdit();
        panel.save();
        assertEquals(250, order.getQuantity());
    }
}
