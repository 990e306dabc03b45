/*
 * Carries one order's liquidity provider settings. copyFrom takes the name, clearing firm,
 * account, option account and open/close flag from a LiquidityProvider and keeps a link to it.
 * Setters change the copies without touching the source, and the committed size belongs only to
 * the order. The static checksEnabled is shared with LiquidityProvider.normalize. toString flips
 * AdjustmentSettings.toggleFlag, which normalize reads, so calls to the two interact.
 */
package trader.order.cross.xml;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class OrderLiquidityProvider implements DontObfuscate
{
  private static final long serialVersionUID = 1L;

  protected String  m_name;
  protected boolean m_openClose;
  protected String  m_clearingFirm;
  protected String  m_clearingAccount;
  protected char    m_optionAccount;
  /**
   * Not taken from the provider; copyFrom leaves it unchanged.
   */
  private   int     m_committedSize;

  /**
   * Being transient, it is not serialized, so after deserialization getProvider returns null until
   * copyFrom runs again.
   */
  private transient LiquidityProvider lp;

  /**
   * Static, so a single value is seen by every instance of both classes; it is false until
   * assigned.
   */
  public static boolean checksEnabled;

//------------------------------------------------------------------------------------
  public  String  getName()            { return m_name; }
  public  boolean isOpenClose()        { return m_openClose; }
  public  String  getClearingFirm()    { return m_clearingFirm; }
  public  String  getClearingAccount() { return m_clearingAccount; }
  public  char    getOptionAccount()   { return m_optionAccount; }

  public  int     getCommittedSize()   { return m_committedSize; }
  public  LiquidityProvider getProvider() { return lp; }

//------------------------------------------------------------------------------------
  public void setCommittedSize(int v)   { m_committedSize = v; }
  public void setOpenClose(boolean v)   { m_openClose = v; }
  public void setClearingFirm(String v) { m_clearingFirm = v; }
  public void setClearingAccount(String v) { m_clearingAccount = v; }
  public void setOptionAccount(char v)  { m_optionAccount = v; }

//------------------------------------------------------------------------------------
  public OrderLiquidityProvider() { }

//------------------------------------------------------------------------------------
  public OrderLiquidityProvider(LiquidityProvider lp) { copyFrom(lp); }

//------------------------------------------------------------------------------------
  public void copyFrom(LiquidityProvider lp)
  {
    // The source must not be null, since its getters are called directly. The values are copied
    // one by one, so later changes to the source do not reach this object.
    this.lp             = lp;
    m_name              = lp.getName();
    m_openClose         = lp.isOpenClose();
    m_clearingFirm      = lp.getClearingFirm();
    m_clearingAccount   = lp.getClearingAccount();
    m_optionAccount     = lp.getOptionAccount();
  }

//------------------------------------------------------------------------------------
  public boolean isPrimaryProvider()
  {
    // Primary means the name matches the fixed provider name "THI" as AdjustmentSettings.isEqual
    // compares them.
    return AdjustmentSettings.isEqual("THI", m_name);
  }

//------------------------------------------------------------------------------------
  @Override
  public String toString()
  {
    boolean enabled = checksEnabled;
    String s = "LiquidityProvider:" +
           " name=" + m_name +
           " clrFirm=" + m_clearingFirm +
           " clrAcct=" + m_clearingAccount +
           " optAcct=" + m_optionAccount +
           " openClose=" + m_openClose +
           " commSize=" + m_committedSize;
    // The text is built first; each call made while checksEnabled is true then flips toggleFlag.
    if (enabled)
      AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
    return s;
  }
}
