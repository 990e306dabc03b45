/*
 * A ticker column showing the ask exchange from the quote of the row's instrument, with a
 * localized header and tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import mivalia.Xmlable;

class AskExchColumn
  extends TickerColumn
  implements Xmlable
{
  private static final long serialVersionUID = 1L;
  
  public String getName()
  {
    return "AskExchColumn";
  }
  
  AskExchColumn()
  {
    super(12, 1170, CandlestickRenderer.ASK_EXCH);
  }
  
  @Override
  public void initialize(AppContext context, Layout layout, int index)
  {
    super.initialize(context, layout, 12);
    this.m_header = Language.get("Ask_Exch");
    this.m_tooltip = Language.get("Ask_Exch_Tip");
  }
  
  @Override
  public final Object getValue(RowType row)
  {
    Instrument2 instrument = row.getOrder();
    // A row without an instrument shows an empty cell.
    if (instrument == null) {
      return null;
    }
    return instrument.getQuote().getAskExchange();
  }
}
