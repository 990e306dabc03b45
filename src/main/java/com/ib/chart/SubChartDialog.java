/*
 * Builds a dialog with two check boxes, one preselected to reuse the current security and one to
 * hide the dialog, and on OK turns the choice into TwsChartSettings passed to
 * ChartWindow.onSubChartSecuritySelected. open either shows the dialog or, when the window's
 * config asks to hide it, runs performOk straight away.
 */
package com.ib.chart;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import jutils.BaseDialog;

/**
 * Dialog for choosing the security of a sub-chart.
 */
@SuppressWarnings("nls")
class SubChartDialog extends BaseDialog {
	
	private final JCheckBox useCurrentSecurityBox = new JCheckBox( Language.getString("Sub_chart_use_current_security") );
	private final JCheckBox hideMsgBox = new JCheckBox( Language.getString("Hide_Msg") );
	
	final ChartWindow chartWindow;
	
	private SubChartDialog(final ChartWindow window) {
		super(window);
		this.chartWindow = window;
		setTitle(Language.getString("Sub_chart_security_selection"));

		JPanel show_msg = new JPanel();
		show_msg.setLayout(new BoxLayout( show_msg, BoxLayout.Y_AXIS));
		show_msg.add( Box.createVerticalStrut(3));
		show_msg.add(useCurrentSecurityBox);
		show_msg.add(hideMsgBox);
		show_msg.add( Box.createVerticalStrut( 3));
		show_msg.setBorder( BorderFactory.createRaisedBevelBorder());
		// When open skips showing the dialog, this preselection is the choice that stays in
		// effect.
		useCurrentSecurityBox.setSelected( true);
		hideMsgBox.addActionListener(new HideSubChartDialogListener(this, window));
		setContent((JComponent) show_msg);

		pack();
		positionOnScreen();
	}	
	
	/**
	 * Asks for the security of a new sub-chart of the window; a window that hides the dialog
	 * takes the current security at once.
	 */
	static void open(ChartWindow window) {
		SubChartDialog dialog = new SubChartDialog(window);
		if (window.getConfig().isHideSubChartDialog()) {
			dialog.performOk();
		} else {
			dialog.setVisible(true);
		}
	}

	@Override
	public boolean onOk() {
		boolean currentSecurity = useCurrentSecurityBox.isSelected();
		// only consulted when the current security is used
		boolean linkedSecurity = currentSecurity && chartWindow.getChartSettings().isLinked();
		// There are three outcomes. A linked current security takes the primary chart's contract,
		// and an unlinked one takes the contract selector's current selection. An unchecked box
		// yields settings created without a contract or settings context.
		TwsChartSettings secSettings = currentSecurity ? 
				( linkedSecurity ? ChartSettingsFactory.create( 
						chartWindow.getChart().getPrimaryChart().getContract(), chartWindow.getSettingsContext()) : 
						ChartSettingsFactory.create( chartWindow.getChart().getContractSelector().getSelectedContract(), chartWindow.getSettingsContext())) : ChartSettingsFactory.create();
		// Reads the box again rather than using currentSecurity; nothing between the two reads
		// changes it, so both give the same value.
		ChartWindow.onSubChartSecuritySelected( chartWindow, useCurrentSecurityBox.isSelected(), secSettings, linkedSecurity);
		return true;
	}
}
