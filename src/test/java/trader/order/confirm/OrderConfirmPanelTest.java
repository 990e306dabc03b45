/*
 * Checks the layout of the order confirmation panel that OrderPreview builds: the header holds a
 * column of labels and, after it, columns of values, and each label's value sits at the same row
 * index in the next value column. The expected texts come from fresh value fields fed the order's
 * own price and size, so the test follows the field's formatting rather than fixing one.
 */
package trader.order.confirm;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

import trader.common.tag.Tags;

import syvivio.OrderTypes;

public class OrderConfirmPanelTest {

    @Test
    public void eachHeaderLabelStandsBesideItsOwnValue() {
        Order order = new Order(new Instrument2(new ContractDescriptor(null, 8314, InstrumentType.STOCK), 0, null));
        order.setSide('1');
        order.setOrderType(OrderTypes.LIMIT);
        order.setPrice(12.5);
        order.setQuantity(300);

        // The confirmation panel is the first child of the preview component.
        OrderConfirmPanel panel = (OrderConfirmPanel) OrderPreview.createPanel(order).getComponent(0);

        ValueField price = new ValueField();
        price.setValue(order.getPrice());
        ValueField size = new ValueField();
        size.setValue(order.getSize());
        assertEquals(price.getText(), valueBeside(panel, Tags.PRICE.getText()));
        assertEquals(size.getText(), valueBeside(panel, Tags.SIZE.getText()));
    }

    /** The text in the value column at the same row as the label, in the column pair after the label's. */
    private static String valueBeside(Container root, String labelText) {
        JLabel label = findLabel(root, labelText);
        // The label's parent is its column of labels, and that column's parent is the header that
        // also holds the value columns.
        Container labels = label.getParent();
        Container header = labels.getParent();
        // The row is the label's position within its own column; the matching value must sit at
        // the same position in the value column.
        int row = indexIn(labels, label);
        // Scans only the header children after the label column and takes the first JPanel among
        // them, so a value column standing before the labels is never read.
        for (int i = indexIn(header, labels) + 1; i < header.getComponentCount(); i++) {
            if (header.getComponent(i) instanceof JPanel)
                return ((JTextComponent) ((Container) header.getComponent(i)).getComponent(row)).getText();
        }
        throw new AssertionError("no value column beside " + labelText);
    }

    /**
     * Depth-first search for the first JLabel whose text equals the given text exactly; returns
     * null when no label matches.
     */
    private static JLabel findLabel(Container container, String text) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component c = container.getComponent(i);
            if (c instanceof JLabel && text.equals(((JLabel) c).getText()))
                return (JLabel) c;
            if (c instanceof Container) {
                JLabel found = findLabel((Container) c, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Finds the child by identity rather than equals, and returns -1 when the component is not a
     * direct child.
     */
    private static int indexIn(Container parent, Component child) {
        for (int i = 0; i < parent.getComponentCount(); i++)
            if (parent.getComponent(i) == child)
                return i;
        return -1;
    }
}
