package scanner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import belvalio.ScannerContent;

/**
 * Applies the instrument selected in the list to the scan settings.
 */
class InstrumentSelectionListener implements ListSelectionListener
{
  final InstrumentListPanel panel;

  InstrumentSelectionListener( InstrumentListPanel instListPanel)
  {
    panel = instListPanel;
  }

  public void valueChanged( ListSelectionEvent e)
  {
    Instrument selectedItem = (Instrument)InstrumentListPanel.getList( panel).getSelectedValue();

    // Ignore selections that the panel does not accept
    if (!panel.accept( selectedItem))
    {
      return;
    }
    // The advanced filter is cleared on every accepted selection, even a repeat of the same
    // instrument.
    panel.getContent().getFilter().clear();
    // Market Stats forces its own scan type. A custom, non-stored scan becomes standard, and a
    // custom stored scan keeps its type. Any other stored scan, or leaving Market Stats, becomes
    // invalid.
    if (Instrument.MARKET_STATS.equals( selectedItem))
    {
      panel.getContent().setScanType( ScanType.MARKET_STATS_TYPE);
    }
    else if (panel.getContent().isCustomScan())
    {
      if (!panel.getContent().isStoredScan())
      {
        panel.getContent().setScanType( ScanType.STANDARD_TYPE);
      }
    }
    else if (panel.getContent().isStoredScan())
    {
      panel.getContent().setScanType( ScanType.INVALID_TYPE);
    }
    else if (ScanType.MARKET_STATS_TYPE.equals( panel.getContent().getScanType()))
    {
      // Leaving the market statistics type
      panel.getContent().setScanType( ScanType.INVALID_TYPE);
    }
    panel.getTabPanel().updateInstrumentSelection();

    // Reload if the selected instrument is the one of the shown content
    if (selectedItem == null)
    {
      return;
    }
    ScannerContent scannerContent = panel.getTabPanel().getContent();
    if (scannerContent == null)
    {
      return;
    }
    Instrument instrument = scannerContent.getInstrument();
    if (instrument == null)
    {
      return;
    }
    if (selectedItem.equals( panel.getTabPanel().getContent().getInstrument()))
    {
      panel.getTabPanel().reload();
    }
  }
}
