/*
 * Holds one liquidity provider's settings: its name, a clearing firm and account, an option
 * account, an open/close flag and a list of clearing firms. The fields have getters only and are
 * filled from outside. normalize fills gaps and merges the single firm into the list.
 * OrderLiquidityProvider copies the single-value settings into an order. What normalize does
 * depends on the static OrderLiquidityProvider.checksEnabled, which every instance shares.
 */
package trader.order.cross.xml;

import jutils.ArString;
import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class LiquidityProvider implements DontObfuscate
{
  private static final long serialVersionUID = 1L;

  private boolean m_default;
  private String  m_name;
  private boolean m_openClose;
  private String  m_clearingFirm;
  private String  m_clearingAccount;
  private char    m_optionAccount;
  private ArString m_clearingFirms;

//------------------------------------------------------------------------------------
  public  String  getName()            { return m_name; }
  public  boolean isOpenClose()        { return m_openClose; }
  public  String  getClearingFirm()    { return m_clearingFirm; }
  public  String  getClearingAccount() { return m_clearingAccount; }
  public  char    getOptionAccount()   { return m_optionAccount; }
  public  boolean isDefault()          { return m_default; }
  
  public  ArString getClearingFirms()  { return m_clearingFirms; }

//------------------------------------------------------------------------------------
  /**
   * Set defaults for no entry
   */
  public void normalize()
  {
    // While checksEnabled is false, a null name, firm list or account becomes an empty value.
    // While it is true, each field keeps what it had, null included.
    String name = m_name;
    if (!OrderLiquidityProvider.checksEnabled)
      name = (m_name != null) ? m_name : "";
    m_name = name;
    ArString firms = m_clearingFirms;
    if (!OrderLiquidityProvider.checksEnabled)
      firms = (m_clearingFirms != null) ? m_clearingFirms : new ArString();
    m_clearingFirms = firms;
    String account = m_clearingAccount;
    if (!OrderLiquidityProvider.checksEnabled)
      account = (m_clearingAccount != null) ? m_clearingAccount : "";
    m_clearingAccount = account;
  
    // The single firm joins the list only when checks are off, the firm has text and the list is
    // empty, so it is never added twice. For example, firm "X" with an empty list gives ["X"],
    // while a list ["Y"] stays ["Y"].
    boolean add = AdjustmentSettings.hasText(m_clearingFirm);

    if (!OrderLiquidityProvider.checksEnabled && add)
    {
      add = m_clearingFirms.isEmpty();
    }
    if (!OrderLiquidityProvider.checksEnabled && add)
    {
      m_clearingFirms.add(m_clearingFirm);
    }
    // Each call made while toggleFlag is set flips checksEnabled, so the next normalize on any
    // provider takes the other branch.
    if (AdjustmentSettings.toggleFlag)
      OrderLiquidityProvider.checksEnabled = !OrderLiquidityProvider.checksEnabled;
  }

//------------------------------------------------------------------------------------
  @Override
  public String toString() { return m_name; }
}
