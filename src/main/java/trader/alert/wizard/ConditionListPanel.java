/*
 * Builds a wizard page with one row per entry of ConditionTypes.TYPES, stacked vertically and
 * centred between two blank grid cells. Loading and saving of the alert record both go through a
 * shared ConditionTypeRows model, which also receives the page's action listener so row changes
 * reach the page.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.alert.data.AlertRecord;
import trader.alert.data.ConditionKind;
import trader.alert.data.ConditionTypes;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

@SuppressWarnings("serial")
public class ConditionListPanel extends WizardPage {
	
	public static final PanelFactory panelFactory = new ConditionListFactory();

	/**
	 * Initialised in the field declaration so that it exists before the constructor body adds rows
	 * to it.
	 */
	private ConditionTypeRows rowModel = new ConditionTypeRows(getActionListener());

	private ConditionListPanel() {
		super(Tags.CONDITIONS.combine(Tags.MATCH_MODE));
		int bk = WizardPage.state;

		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BoxLayout(fieldPanel, 3));

		int i = 0;
		for (; i < ConditionTypes.TYPES.length; i++) {
			ConditionTypeRow row = new ConditionTypeRow(ConditionTypes.TYPES[i]);
			this.rowModel.addRow(row);
			fieldPanel.add(row);
			fieldPanel.add(BorderFactory2.createStrut());
			if (bk != 0) return;
		}
		// The default-type row is added to the model but not to fieldPanel, so it takes part in
		// load and save without being shown.
		this.rowModel.addRow(new ConditionTypeRow(ConditionKind.DEFAULT_TYPE));
		BorderFactory2.apply(fieldPanel);

		// A 1x3 grid with empty labels on both sides keeps the condition column in the middle
		// third of the page.
		super.getContentPanel().setLayout(new GridLayout(1, 3));
		super.getContentPanel().add(new JLabel());
		super.getContentPanel().add(fieldPanel);
		super.getContentPanel().add(new JLabel());
	}

	/** The page, for its factory */
	static ConditionListPanel create() {
		return new ConditionListPanel();
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		super.prepareFields(wizardState);
		this.rowModel.load(record);
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) {
		// Base-class changes are applied before the row model writes its rows into the record.
		super.applyChanges();

		return this.rowModel.save(record);
	}
}
