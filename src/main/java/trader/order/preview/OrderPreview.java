package trader.order.preview;

import java.awt.Component;

/**
 * The preview of a whole order: the panels of the order entry add their fields to it.
 */
public class OrderPreview extends PreviewPanel {

    public OrderPreview(String label, PreviewCheck check) {
        super(label, check);
    }

    /** Adds the field's row, as addRow. */
    public void addField(String label, Component field, PreviewOptions options) {
        addRow(label, field, options);
    }
}
