package feature.rss.browser;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;
import pelbetec.selection.HotkeyContext;
import jtable.jtsrow.TableRow;
import trader.common.data.ComponentTransferHandler;

/**
 * Passes transferred instruments to a browser panel until clearHandler is called.
 */
public class RssSelectionHandler extends ComponentTransferHandler  
{
  private BrowserPanel            handler;

  /**
   * Creates the handler.
   * 
   * @param handler -
   *          panel receiving the instruments.
   */
  public RssSelectionHandler(BrowserPanel handler)
    {
      super(AppContext.getInstance());
      this.handler = handler;
    }
  
  /**
   * Processes hotkey data.
   * 
   * @param c -
   *          component.
   * @param transferData -
   *          data to be processed.
   */
  @Override
  protected void processRows(JComponent c, RowType[] transferData)
  {

    // Only the first row's order instruments are used, and they are routed with the trading-page
    // context.
    if (transferData[0].getOrder() != null)
    {
      this.processInstruments(c, new Instrument2[] { transferData[0].getOrder() }, HotkeyContext.tradingPage);
    }
  }

  /**
   * Processes hotkey data.
   * 
   * @param c -
   *          component.
   * @param transferData -
   *          data to be processed.
   * @param targetPanel -
   *          hot panel type.
   */
  protected void processInstruments(JComponent c, Instrument2[] transferData,
      HotkeyContext targetPanel)
  {
    // After clearHandler, incoming instruments are dropped.
    if (handler == null)
      return;
    handler.addInstruments(transferData);
  }
  
  public void clearHandler(){
    handler = null;
  }
  
  
  /**
   * Every row is reported in the non-trading-page context.
   */
  @Override
  public HotkeyContext getHotkeyContext(TableRow row)
  {
    return HotkeyContext.nonTradingPage;
  }

}
