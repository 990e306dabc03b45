package trader.common.buttons;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import pelbetec.HotkeyAction;

import trader.action.HotkeyedAction;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * A row of buttons, one for each hotkey action in the buttons list of a trader configuration. A
 * button runs its action on the selection of the window it is in, as the action's hotkey does.
 */
public class ButtonsPanel extends JPanel
{
    private final TraderConfig config;

    private ButtonsMgr buttonsConfig;

    private final List<JButton> buttons = new ArrayList<JButton>();

    public ButtonsPanel(TraderConfig config, ButtonsMgr buttonsConfig)
    {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.config = config;
        this.buttonsConfig = buttonsConfig;
    }

    public TraderConfig getConfig()
    {
        return config;
    }

    /** The buttons list the shown buttons were built from. */
    public ButtonsMgr getButtonsConfig()
    {
        return buttonsConfig;
    }

    /**
     * Builds the buttons again from the configuration's current buttons list, which the user may
     * have changed or replaced; a configuration without buttons leaves the panel empty.
     */
    public void refreshButtons()
    {
        removeButtons();
        ButtonsMgr current = config.getButtonsMgr();
        if (current != null) {
            buttonsConfig = current;
        }
        if (buttonsConfig != null) {
            Object[] items = buttonsConfig.getButtons().toArray();
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof HotkeyAction) {
                    HotkeyAction action = (HotkeyAction) items[i];
                    JButton button = new JButton(new HotkeyedAction(config.getHotkeySettings(), action, action.getLabel()));
                    button.setFocusable(false);
                    buttons.add(button);
                    add(button);
                }
            }
        }
        revalidate();
        repaint();
    }

    /** The buttons now shown, in their order. */
    protected List<JButton> getButtons()
    {
        return buttons;
    }

    private void removeButtons()
    {
        for (int i = 0; i < buttons.size(); i++) {
            remove(buttons.get(i));
        }
        buttons.clear();
    }

    /** Takes the buttons off the panel when the window that shows it goes. */
    public void dispose()
    {
        removeButtons();
        revalidate();
        repaint();
    }
}
