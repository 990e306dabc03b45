package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * Allows to switch between composite or single contract mode
 */
public class ContractOptionsPanel extends JPanel {

  /** Selects single contract mode */
  private final JRadioButton singleContractButton = new JRadioButton(Language.get("Single_Contract"));
  /** Selects composite contract mode */
  private final JRadioButton combinedContractsButton = new JRadioButton(Language.get("Combined_Contracts"));
  /** Turns autofit mode on or off */
  private final JCheckBox autofitCheckBox = new JCheckBox(Language.get("Autofit"));
  /** Turns on or off showing difference between contracts */
  private final JCheckBox showDifferenceCheckBox = new JCheckBox(Language.get("Show_difference"));
  /** Dialog that contains this panel */
  private final ChartWindowSettingsDialog owner;
  /** Panel that represents currently selected contract mode */
  private GraphSettingsPanel contractPanel;

  /**
   * Creates a panel that contains buttons that set composite or single contract mode
   * @param owner a dialog that contains this panel
   * @param isChartAdded if true, the contract mode buttons are disabled
   */
  public ContractOptionsPanel(ChartWindowSettingsDialog owner, boolean isChartAdded) {
    super(new FlowLayout(FlowLayout.LEADING));

    this.owner = owner;

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(singleContractButton);
    buttonGroup.add(combinedContractsButton);

    add(singleContractButton);
    add(combinedContractsButton);
    add(autofitCheckBox);
    add(showDifferenceCheckBox);

    // When controlFlag is set, autofit starts checked only for an added chart. Otherwise it comes
    // from the stored composite data.
    boolean isAutofitSelected = isChartAdded;
    if (!ChartSettingsDialog.controlFlag) {
      if (isChartAdded) {
        // An existing chart keeps its contract mode, so the mode buttons are disabled.
        singleContractButton.setEnabled(false);
        combinedContractsButton.setEnabled(false);
      }
      isAutofitSelected = this.owner.getChartSettings().getCompositeData().isAutofit();
    }
    autofitCheckBox.setSelected(isAutofitSelected);

    showDifferenceCheckBox.setSelected(this.owner.getChartSettings().getCompositeData().isShowDifference());

    // Show difference is editable only in composite mode, and only with autofit on.
    showDifferenceCheckBox.setEnabled(this.owner.isCompositeMode() && (ChartSettingsDialog.controlFlag || isAutofitSelected));

    singleContractButton.setSelected(ChartSettingsDialog.controlFlag ? this.owner.isCompositeMode() : !this.owner.isCompositeMode());
    combinedContractsButton.setSelected(this.owner.isCompositeMode());

    // Listeners are attached after the initial state is set. setSelected does not fire action
    // events anyway.
    singleContractButton.addActionListener(new SingleContractListener(this));
    combinedContractsButton.addActionListener(new CombinedContractsListener(this));
    autofitCheckBox.addActionListener(new AutofitListener(this));
    showDifferenceCheckBox.addActionListener(new ShowDifferenceListener(this));

    // Passing false means that, with controlFlag off, the panel is installed without relayout,
    // packing or refresh while the dialog is still being built.
    updateContractPanel(this.owner.isCompositeMode(), false);
  }

  /**
   * Saves the current settings panel and switches the dialog to the selected contract mode.
   */
  private void applyContractMode() {
    // The current panel's edits are saved before setCompositeMode and the new panel replace it.
    if (!ChartSettingsDialog.controlFlag && owner.getSettingsPanel() != null)
      owner.saveSettingsPanel();
    owner.setCompositeMode(combinedContractsButton.isSelected());
    updateContractPanel(owner.isCompositeMode(), true);
  }

  /**
   * Updates the autofit and show difference settings from the check boxes.
   */
  private void applyAutofit() {
    // Autofit only counts while its check box is visible, which is composite mode only.
    boolean fitIsSelected = autofitCheckBox.isVisible() && (ChartSettingsDialog.controlFlag || autofitCheckBox.isSelected());
    showDifferenceCheckBox.setEnabled(fitIsSelected);
    // Show difference is stored as false whenever autofit is off, whatever its check box shows.
    owner.getChartSettings().getCompositeData().setShowDifference(fitIsSelected && (ChartSettingsDialog.controlFlag || showDifferenceCheckBox.isSelected()));
    owner.getChartSettings().getCompositeData().setAutofit(fitIsSelected);
    contractPanel.setAutofitEnabled(fitIsSelected);
    // The composite data is updated first so the preview and the autofit callback see the new
    // values.
    owner.updatePreview();
    owner.onAutofitChanged(fitIsSelected);
  }

  /**
   *
   * @param makeSplitViewabble flag for choosing type of contract panel
   * @param isContextChanged if {@code true} - lays out the panels again and packs the dialog
   */
  private void updateContractPanel(boolean makeSplitViewabble, boolean isContextChanged) {
    // Composite mode gets a CompositeContractPanel and single mode a SingleContractPanel. With
    // controlFlag set, the single panel always replaces it.
    if (makeSplitViewabble) {
      contractPanel = new CompositeContractPanel(owner.getChartSettings(), owner.getContractEditor(), owner);
    }
    if (!makeSplitViewabble || ChartSettingsDialog.controlFlag) {
      contractPanel = new SingleContractPanel(owner.getChartSettings(), owner.getContractEditor(), owner.getSelectedGraph(), owner);
    }
    owner.setSettingsPanel(contractPanel);
    owner.getChartWindow().setCompositeView(makeSplitViewabble);

    // Both composite-only check boxes are hidden in single contract mode.
    autofitCheckBox.setVisible(owner.isCompositeMode());
    showDifferenceCheckBox.setVisible(owner.isCompositeMode());
    if (!ChartSettingsDialog.controlFlag) {
      // With controlFlag off and no context change, this returns before layout and refresh.
      if (!isContextChanged) {
        return;
      }
      owner.layoutPanels();
      owner.updateSize();
      owner.pack();
    }

    owner.refresh();
  }

  /**
   * Accessor for the contract mode buttons' listeners.
   */
  static void contractModeChanged(ContractOptionsPanel contractOptionsPanel) {
    contractOptionsPanel.applyContractMode();
  }

  static void autofitChanged(ContractOptionsPanel contractOptionsPanel) {
    contractOptionsPanel.applyAutofit();
  }

}
