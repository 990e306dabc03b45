package feature.blotter;

import elrelin.InstrumentLookupListener;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

/**
 * Receives the contract chosen in the security definition window of the entry panel: a ticket
 * is then created for it (see OrderEntryPanel.onCreated).
 */
class SecDefSelectionCallback implements InstrumentLookupListener {
  final OrderEntryPanel panel;

  SecDefSelectionCallback(OrderEntryPanel panel) {
    this.panel = panel;
  }

  /**
   * Only the first instrument found is used, so the array must hold at least one entry.
   */
  public void onInstrumentsFound(Instrument2[] instruments) {
    panel.onCreated(instruments[0]);
  }

  public void onError(String message) {
    // Lookup errors are shown to the user and no ticket is created.
    AdjustmentSettings.showMessage(message);
  }
}
