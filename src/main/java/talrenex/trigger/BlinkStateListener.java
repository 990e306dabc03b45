package talrenex.trigger;

import talrenex.Execution;
import talrenex.RecordChangeCallback;

/**
 * Forwards every execution record change to updateBlink. The execution itself is not used.
 */
class BlinkStateListener implements RecordChangeCallback {
    final ToolbarBlinkingMgr manager;

    BlinkStateListener(ToolbarBlinkingMgr toolbarBlinkingMgr) {
        this.manager = toolbarBlinkingMgr;
    }

    @Override
    public void onRecordChanged(Execution execution, boolean z) {
        this.manager.updateBlink(z);
    }
}
