/*
 * Config page tagged CLICK_TRADER_PAGE and built with the given factory; each createComponent call
 * builds a new ClickTraderOptionsPanel over the supplied ClickTraderConfig.
 */
package norveza;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigFactory;
import trader.configuration.data.ConfigPage;

public class ClickTraderConfigPage extends ConfigPage
{
  private final ClickTraderConfig config;

  public ClickTraderConfigPage(ConfigFactory factory, ClickTraderConfig config)
  {
    super(Tags.CLICK_TRADER_PAGE, factory);
    this.config = config;
  }

  @Override
  public JComponent createComponent(IContentProvider contentProvider)
  {
    return new ClickTraderOptionsPanel(this.config);
  }
}
