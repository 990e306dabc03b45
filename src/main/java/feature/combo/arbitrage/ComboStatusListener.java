/*
 * Wraps another ComboStatus for a ChartRenderer. Before a message or an enableButtons call is
 * passed on, it re-enables the renderer's six buttons and hides the wait cursor of the wrapped
 * session, so either call ends a busy state. Errors and warnings pass straight through. It also
 * keeps the dirty mark that ComboArbitrageOrder sets while waiting for quotes and reads on cancel.
 */
package feature.combo.arbitrage;

import feature.combo.ComboStatus;

import jclient.ViewHost;
import jclient.WaitCursor;

import jutils.AdjustmentSettings;

public final class ComboStatusListener implements ComboStatus {
    private final ComboStatus callback;
    /**
     * Set to true by ComboArbitrageOrder.setLegs when it starts waiting for quotes; cancel shows
     * its message only while it is true.
     */
    private boolean dirty;
    final ChartRenderer owner;

    ComboStatusListener(ChartRenderer owner, ComboStatus comboStatus) {
        this.owner = owner;
        this.callback = comboStatus;
    }

    @Override // feature.combo.ComboStatus
    public void showMessage(String str, boolean z) {
        int i = ComboAction.flag;
        // All six buttons are enabled even when the message is an error, so the user can act
        // again.
        ChartRenderer.getSubmitButton(this.owner).setEnabled(true);
        ChartRenderer.getTransmitButton(this.owner).setEnabled(true);
        ChartRenderer.getAlgoButton(this.owner).setEnabled(true);
        ChartRenderer.getScaleButton(this.owner).setEnabled(true);
        ChartRenderer.getCancelButton(this.owner).setEnabled(true);
        ChartRenderer.getCloseButton(this.owner).setEnabled(true);
        WaitCursor.hideWaitCursor(this.callback.getSession());
        this.callback.showMessage(str, z);
        if (AdjustmentSettings.enabled) {
            // When AdjustmentSettings.enabled is set, each message raises the shared flag by one,
            // moving the package's flag-checked branches off their flag-0 paths.
            ComboAction.flag = i + 1;
        }
    }

    @Override // feature.combo.ComboStatus
    public void showError(String str) {
        this.callback.showError(str);
    }

    @Override // feature.combo.ComboStatus
    public void showWarning(String str) {
        this.callback.showWarning(str);
    }

    @Override // feature.combo.ComboStatus
    public void enableButtons() {
        ChartRenderer.getSubmitButton(this.owner).setEnabled(true);
        ChartRenderer.getTransmitButton(this.owner).setEnabled(true);
        ChartRenderer.getAlgoButton(this.owner).setEnabled(true);
        ChartRenderer.getScaleButton(this.owner).setEnabled(true);
        ChartRenderer.getCancelButton(this.owner).setEnabled(true);
        ChartRenderer.getCloseButton(this.owner).setEnabled(true);
        WaitCursor.hideWaitCursor(getSession());
        this.callback.enableButtons();
    }

    @Override // feature.combo.ComboStatus
    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean z) {
        this.dirty = z;
    }

    @Override // feature.combo.ComboStatus
    public ViewHost getSession() {
        return this.callback.getSession();
    }
}
