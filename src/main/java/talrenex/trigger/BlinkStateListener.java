package talrenex.trigger;

import talrenex.Execution;
import talrenex.RecordChangeCallback;

/**
 * Forwards every execution record change to updateBlink, which blinks on a new trade only: a change
 * of no one execution, or of one already known, is passed as one not to blink for.
 */
class BlinkStateListener implements RecordChangeCallback {
    final ToolbarBlinkingMgr manager;

    BlinkStateListener(ToolbarBlinkingMgr toolbarBlinkingMgr) {
        this.manager = toolbarBlinkingMgr;
    }

    @Override
    public void onRecordChanged(Execution execution, boolean z) {
        this.manager.updateBlink(execution == null || !z);
    }
}
