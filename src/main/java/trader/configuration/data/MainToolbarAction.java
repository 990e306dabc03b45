package trader.configuration.data;

import java.awt.event.ActionEvent;

import feature.configure.plugins.custom.section.SectionConfigurator;

import jclient.AppContext;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.common.tag.MenuTag;

/**
 * Action that opens the configurator at a section of a configuration, used where the
 * configuration has no sections of its own.
 */
class MainToolbarAction extends ToolbarAction
{
	final AbstractConfiguration configuration;
	final String section;

	MainToolbarAction(AbstractConfiguration configuration, String section)
	{
		super(Language.get(section));
		this.configuration = configuration;
		this.section = section;
	}

	public void performAction(ActionEvent e)
	{
		// A configuration made by the settings (not bound by initialize) opens in the running session.
		AppContext client = configuration.getTradingClient();
		SectionConfigurator.open(client != null ? client : AppContext.getInstance(), new MenuTag(section));
	}
}
