/*
 * Base for preview panels whose ready check is a ClearingReadyCheck on the given clearing
 * selector, which is also kept as owner.
 */
package trader.order.entry;

import trader.order.preview.PreviewPanel;

public abstract class PreviewPanelBase extends PreviewPanel {
    final ClearingSelector owner;

    protected PreviewPanelBase(ClearingSelector owner, String label) {
        super(label, new ClearingReadyCheck(owner));
        this.owner = owner;
    }
}
