package trader.order.entry;

import javax.swing.JLabel;

import ji18n.Language;

import trader.common.composite.ComponentElement;

/**
 * The preview section of the order entry window: the order as it goes out, in one line with its
 * account, kept in step with the fields of the window.
 */
public class PreviewPanel extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement panelElement = new ComponentElement("preview", Language.get("Preview"), Language.get("Preview"));

    private final JLabel orderLabel = new JLabel();

    public PreviewPanel(OrderEntryContext context) {
        super(context, panelElement);
        addComponent(orderLabel);
    }

    public void loadFromOrder() {
        orderLabel.setText(getOrder().getText(true));
    }

    public void onFieldChanged(int field) {
        loadFromOrder();
    }

    /** Nothing is entered here. */
    public void validateEntry() {
    }

    /** Nothing is entered here. */
    public void saveToOrder() {
    }

    /** The ticket the section is part of, as its checks read it. */
    static OrderEntryContext getState(PreviewPanel panel) {
        return panel.getContext();
    }
}
