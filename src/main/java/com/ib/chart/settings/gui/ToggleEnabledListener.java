/*
 * Reacts to change events by keeping the owner's scale value field enabled only while the fixed
 * scale button is both enabled and selected; in every other case the field is disabled.
 */
package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.document.AmountDocument;

class ToggleEnabledListener implements ChangeListener {
  final GraphSettingsDialog owner;

  ToggleEnabledListener(GraphSettingsDialog owner2) {
    this.owner = owner2;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    AmountDocument scaleValueField = GraphSettingsDialog.getScaleValueField(owner);
    boolean b = GraphSettingsDialog.getFixedScaleButton(owner).isEnabled();
    // A disabled button disables the field regardless of whether it is selected.
    if (!b) {
      scaleValueField.setEnabled(false);
      return;
    }

    b = GraphSettingsDialog.getFixedScaleButton(owner).isSelected();
    if (b)
      scaleValueField.setEnabled(true);
    else
      scaleValueField.setEnabled(false);
  }

}
