/*
 * Settings of the securities lending window: whether all accounts are shown, how rows blink on
 * rerates, whether the return/recall panel shows, and the summary column set. The constructor
 * fixes the window retention flags. initialize fills the defaults once a context exists.
 * loadSections then exposes the general, buttons and fields sections in the settings editor.
 */
package feature.slb;

import jclient.AppContext;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigSection;
import trader.configuration.data.ConfigType;
import trader.configuration.data.FieldsSection;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsSection;
import trader.configuration.data.button.SlbButtonsMgr;

public class SlbConfig extends TraderConfig {
  private static final MenuTag TITLE = new MenuTag("Slb");

  /**
   * Defaults: all accounts shown and the return/recall panel hidden.
   */
  private boolean m_showAllAccounts = true;
  private SlbBlinkType m_blinkOnRerate;
  private boolean m_showReturnRecallPanel = false;
  private ExecTableColumnCollection m_columns = new ExecTableColumnCollection();

  public boolean isShowAllAccounts() {
    return m_showAllAccounts;
  }

  /**
   * Null until a value is set or initialize(client) defaults it to ALWAYS.
   */
  public SlbBlinkType getBlinkOnRerate() {
    return m_blinkOnRerate;
  }

  public String getTitle() {
    return TITLE.getText();
  }

  @Override
  public boolean isChartConfig() {
    return false;
  }

  public boolean isShowReturnRecallPanel() {
    return m_showReturnRecallPanel;
  }

  public void setShowAllAccounts(boolean isShowAllAccounts) {
    m_showAllAccounts = isShowAllAccounts;
  }

  public void setBlinkOnRerate(SlbBlinkType blinkOnRerate) {
    m_blinkOnRerate = blinkOnRerate;
  }

  public void setShowReturnRecallPanel(boolean showReturnRecallPanel) {
    m_showReturnRecallPanel = showReturnRecallPanel;
  }

  public SlbConfig() {
    super(ConfigType.SLB);

    setSizeRetained(true);
    setStateRetained(true);
    setLayoutRetained(true);
    setInfoStripVisible(false);
  }

  @Override
  public void initialize(AppContext client) {
    super.initialize(client);

    // Builds the summary execution columns that loadSections later exposes through the fields
    // section.
    m_columns.initColumns(16, ExecTableColumnCollection.SUMMARY_COLUMNS, false);

    // Only a null value is replaced, so a blink type set before initialize is kept.
    if (m_blinkOnRerate == null) {
      m_blinkOnRerate = SlbBlinkType.ALWAYS;
    }
  }
  
  @Override
  protected ButtonsMgr createButtonsMgr() {
    return new SlbButtonsMgr();
  }
  
  @Override
  public void loadSections() {
    // Sections are added in this order: general settings under the tab title, then buttons, then
    // columns.
    addSection(new ConfigSection(this, getTitle()));
    addSection(new ButtonsSection(getButtonsMgr(), this));
    addSection(new FieldsSection(Tags.MO, m_columns));
  }
 
  @Override
  protected HotkeyMgr createHotkeyMgr() {
    // Uses the context's hotkey manager instead of creating one of its own.
    return getContext().getHotkeyManager();
  }
}
