/*
 * Notified with an execution record each time one is selected.
 */
package talrenex;

public interface RecordSelectionCallback {
    void onRecordSelected(Execution record);
}
