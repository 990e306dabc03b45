package feature.blotter;

import javax.swing.JPopupMenu;

/**
 * The popup of the execution report panel: the operations on the selected execution. The second
 * argument is not used.
 */
class ExecReportPopup extends JPopupMenu {
	final ExecReportPanel panel;

	ExecReportPopup(ExecReportPanel panel, Object unused) {
		this.panel = panel;
		add(ExecReportPanel.blotterActionOf(panel));
	}
}
