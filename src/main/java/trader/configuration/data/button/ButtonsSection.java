package trader.configuration.data.button;

import trader.configuration.data.ConfigSection;
import trader.configuration.data.TraderConfig;

/**
 * The buttons section of a trader configuration: it edits the buttons that the configuration's
 * buttons manager holds.
 */
public class ButtonsSection extends ConfigSection
{
	private final ButtonsMgr buttonsMgr;

	//-----------------------------------------------------------------------------------------------------------------------------------
	public ButtonsSection(ButtonsMgr buttonsMgr, TraderConfig config)
	{
		super(config, "Buttons");
		this.buttonsMgr = buttonsMgr;
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	public ButtonsMgr getButtonsMgr() { return buttonsMgr; }
}
