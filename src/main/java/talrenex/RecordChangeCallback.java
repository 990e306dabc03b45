/*
 * Notified with an execution record when it changes, plus a first-leg flag.
 */
package talrenex;

public interface RecordChangeCallback {
    void onRecordChanged(Execution record, boolean isfirstleg);
}
