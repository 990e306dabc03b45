package scanner;

import jclient.Instrument2;

import pelbetec.selection.HotkeyContext;

import trader.common.data.SelectionTransferable;

/**
 * DnD resolves combos when the transfer data is read.
 */
public class ResolvedSelection extends SelectionTransferable
{
  /** Resolved ECs */
  private Instrument2[] resolvedECs;

  ResolvedSelection( Instrument2[] ecs, HotkeyContext context)
  {
    super( ecs, context);
  }

  /**
   * Resolve all combos on demand and reuse if already done.
   */
  @Override
  public Instrument2[] getInstruments()
  {
    // Resolution happens lazily on the first call and is cached. Later calls return the same array
    // even if the combos change.
    if (resolvedECs == null)
    {
      Instrument2[] selectedECs = super.getInstruments(); // This are the unresolved ECs
      resolvedECs = new Instrument2[selectedECs.length];
      for ( int i = 0; i < selectedECs.length; ++i)
      {
        Instrument2 selectedEC = selectedECs[i];
        // Get multi EC if combo
        if (selectedEC.isCombo())
        {
          // Combos are replaced by their resolved instrument, and other ECs are kept. The result
          // keeps the input's length and order.
          selectedEC = selectedEC.getCombo().getResolved();
        }
        resolvedECs[i] = selectedEC;
      }
    }
    return resolvedECs;
  }
}
