package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of the default size field hands the new default size to the order settings panel,
 * whose size limit and empty-field fallback follow it. An empty or unparsable field counts as
 * unset (Integer.MAX_VALUE), which OrderDefault.resolveSizeLimit turns into the fixed limit.
 */
class DefaultSizeListener implements DocumentListener {
    final OrderDefaultsPanel panel;

    DefaultSizeListener(OrderDefaultsPanel panel) {
        this.panel = panel;
    }

    private void defaultSizeChanged() {
        int size = OrderDefaultsPanel.quantityPanelOf(panel).getDefaultSizeField().getIntValue();
        OrderDefaultsPanel.triggerModelOf(panel).setOrderType(size);
    }

    public void insertUpdate(DocumentEvent e) {
        defaultSizeChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        defaultSizeChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        defaultSizeChanged();
    }
}
