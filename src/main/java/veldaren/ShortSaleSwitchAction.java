/*
 * Tab action whose enabled state is derived from the switch setting in the application settings.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.MenuActionHandler;
import jclient.AppContext;
import trader.action.TabAction;
import trader.common.tag.MenuTag;

class ShortSaleSwitchAction extends TabAction {
	ShortSaleSwitchAction(Runnable runnable, Action action,
			MenuTag menuTag, MenuActionHandler handler,
			Icon icon) {
		super(runnable, action, menuTag,
				handler, icon);
	}

	@Override
	public boolean isActionEnabled() {
		// With FLAG zero, the setting is inverted: the action is enabled exactly when isSwitchOn()
		// returns false, and disabled when it is true.
		int i = AppContext.getInstance().getSettings().isSwitchOn() ? 1 : 0;
		if (BuildFlags.FLAG == 0) {
			i = i != 0 ? 0 : 1;
		}
		return i != 0;
	}
}
