/*
 * Config item tagged CLICK_TRADER_ITEM whose component is a new ClickTraderSettingsPanel over the
 * given ClickTraderConfig. Applying the page calls the panel's save, while loading and closing do
 * nothing.
 */
package norveza;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigItem;

public class ClickTraderConfigItem extends ConfigItem
{
  private ClickTraderConfig config;

  public ClickTraderConfigItem(ClickTraderConfig config)
  {
    super(Tags.CLICK_TRADER_ITEM);
    this.config = config;
  }

  @Override
  public JComponent createComponent(IContentProvider contentProvider)
  {
    return new ClickTraderSettingsPanel(this.config);
  }

  @Override
  public void loadComponent(JComponent page)
  {
  }

  /**
   * The page must be the panel built by createComponent, since it is cast back to
   * ClickTraderSettingsPanel.
   */
  @Override
  public void applyComponent(JComponent page)
  {
    ((ClickTraderSettingsPanel)page).save();
  }

  @Override
  public void closeComponent(JComponent page)
  {
  }
}
