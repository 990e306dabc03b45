/*
 * Wraps three or four buttons from a ToolbarButtonSource as the option toolbar action. The
 * constructor fills the button array and a button-to-label map once, and createToolbar builds a
 * Toolbar from that array, hiding it when the action is unavailable. Triggering the action itself
 * forwards the event to the source's second button.
 */
package trader.option.logic;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import feature.selector.SelectorFeature;
import feature.selector.Selectable;
import jtoolbar.Toolbar;
import jtoolbar.ToolbarButton;
import trader.action.ToolbarAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;

public final class OptionToolbar extends ToolbarAction implements Selectable {

	private final ToolbarButton[] buttons;
	private final HashMap labels = new HashMap();
	private final ToolbarButtonSource source;
	
	public OptionToolbar(ToolbarButtonSource source) {
		super(Tags.OPTION_TOOLBAR.getText(), IconCatalog.OPTION_TOOLBAR_ICON.getIcon());
		this.source = source;
		// The extra button, when present, takes index 3, so the array has length 4 with it and 3
		// without it.
		if (this.source.getExtraButton() != null) {
			buttons = new ToolbarButton[4];
			buttons[3] = this.source.getExtraButton();
			labels.put(this.source.getExtraButton(), SelectorFeature.EXTRA_LABEL.getText());
		} else {
			buttons = new ToolbarButton[3];
		}
		buttons[0] = this.source.getFirstButton();
		buttons[1] = this.source.getSecondButton();
		buttons[2] = this.source.getThirdButton();
		labels.put(this.source.getFirstButton(), SelectorFeature.FIRST_LABEL.getText());
		labels.put(this.source.getSecondButton(), SelectorFeature.SECOND_LABEL.getText());
		labels.put(this.source.getThirdButton(), SelectorFeature.THIRD_LABEL.getText());
	}
	
	@Override public void actionPerformed(ActionEvent e) {
		source.getSecondButton().actionPerformed(e);
	}
	
	@Override public Toolbar createToolbar() {
		Toolbar b = new Toolbar(this, Tags.OPTION_TOOLBAR.getText(), buttons, true);
		if (!isAvailable())
			b.setVisible(false);
		return b;
	}
	
	/**
	 * Returns null for any object that is not one of the registered buttons.
	 */
	public String labelFor(Object button) {
		return (String) labels.get(button);
	}
	
}
