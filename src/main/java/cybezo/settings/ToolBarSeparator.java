/*
 * Chart action standing for a toolbar separator: it reports a category, is special and a
 * separator, maps to no tool action and matches none. addToToolbar adds a separator to the
 * container, except when flowFlag is 0 and the container is still empty. It returns null in every
 * case, so callers get no button back.
 */
package cybezo.settings;

import ji18n.Language;

import jtoolbar.ToolbarButton;

import mivalia.DontObfuscate;

import trader.action.ToolAction;

public class ToolBarSeparator extends ChartAction implements DontObfuscate {

	public ToolBarSeparator() {
		super(-1, null, "Invalid key");
	}

	public boolean hasCategory() {
		return true;
	}

	public boolean isSpecial() {
		return true;
	}

	public ToolAction toAction(Object act) {
		return null;
	}

	public boolean matchesAction(ToolAction act) {
		return false;
	}

	public String toString() {
		return Language.translate("Separator");
	}

	public boolean isSeparator() {
		return true;
	}

	public ToolbarButton addToToolbar(ToolBarContainer pan, ActionResolver res, ActionToggle actItem) {
		ToolBarContainer target = pan;
		if (ChartWindowConfig.flowFlag == 0){
			// no leading separator on an empty bar
			if (target.getComponentCount()==0) {
				return null;
			}
			target = pan;
		}
		target.addSeparator();
		return null;
	}
}
