package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The footer of the order entry window, last in every layout: the strip of its buttons and view
 * selector.
 */
public class FooterPanel extends JPanel {

    /** The place of the footer in the order entry layout. */
    public static final ComponentElement footerElement = new ComponentElement("footer", Tags.ORDER.getText(), Tags.ORDER.getText());

    public FooterPanel(OrderEntryPanel buttons) {
        super(new BorderLayout());
        add(buttons, BorderLayout.CENTER);
    }
}
