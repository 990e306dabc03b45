package feature.blotter;

/**
 * Told which execution row of an execution report panel the user selected (see
 * ExecReportPanel.selectRow).
 */
public interface ExecSelectionListener {

	void onRowSelected(int row);
}
