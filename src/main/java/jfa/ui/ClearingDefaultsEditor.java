package jfa.ui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;
import jfa.profiles.clearing.ClearingDefaultsSettings;

/**
 * The clearing defaults part of an order ticket's allocation section. Its check box says whether
 * the allocation profile chosen for the order is kept as the default of the order's contract and
 * exchange; the choice is loaded from and saved to the clearing defaults settings.
 */
public class ClearingDefaultsEditor extends JPanel {
	private final JCheckBox saveCheckBox = new JCheckBox(Language.get("Save_As_Default"));

	public ClearingDefaultsEditor() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(saveCheckBox);
	}

	public JCheckBox getSaveCheckBox() {
		return saveCheckBox;
	}

	public boolean isSaveSelected() {
		return saveCheckBox.isSelected();
	}

	/**
	 * Nothing is loaded from missing settings.
	 */
	public void load(ClearingDefaultsSettings settings) {
		if (settings != null)
			saveCheckBox.setSelected(settings.isSaveDefaults());
	}

	public void save(ClearingDefaultsSettings settings) {
		if (settings != null)
			settings.setSaveDefaults(saveCheckBox.isSelected());
	}
}
