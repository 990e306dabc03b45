/*
 * An on/off toggle button: the off and on icons also serve as rollover icons, each click runs the
 * given Runnable through RunnableActionListener, and the tooltip names the selection state.
 */
package jclient;

import javax.swing.JToggleButton;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.tag.Tags;

public class ToggleIconButton extends JToggleButton {

	public ToggleIconButton(Runnable runnable) {
		BorderFactory2.applyStyle(this);
		setIcon(IconCatalog.TOGGLE_OFF.getIcon());
		setRolloverIcon(IconCatalog.TOGGLE_OFF.getIcon());
		setSelectedIcon(IconCatalog.TOGGLE_ON.getIcon());
		setRolloverSelectedIcon(IconCatalog.TOGGLE_ON.getIcon());
		
		addActionListener(new RunnableActionListener(this, runnable));

		setSelected(false);
		
		// The tooltip is set only once here; after a selection change, updateTooltipOf must be
		// called to keep it matching.
		updateTooltip();
	}
	private void updateTooltip() {
		setToolTipText(isSelected() ? Tags.SELECTED_TIP.getText() : Tags.UNSELECTED_TIP.getText());
	}

	static void updateTooltipOf(ToggleIconButton button) {
		button.updateTooltip();
	}
}
