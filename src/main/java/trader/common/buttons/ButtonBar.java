package trader.common.buttons;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The buttons panel of a trading window or tab. Once set up by init it follows the changes of its
 * configuration, and its buttons are enabled while the window has a selection to act on.
 */
public class ButtonBar extends ButtonsPanel implements SelectionListener
{
    private final Observer configObserver = new Observer() {
        public void update(Observable o, Object arg)
        {
            refresh();
        }
    };

    private boolean active = true;

    public ButtonBar(TraderConfig config, ButtonsMgr buttonsConfig)
    {
        super(config, buttonsConfig);
    }

    /** Builds the buttons and follows the configuration from now on. */
    public void init()
    {
        refreshButtons();
        getConfig().getChangeNotifier().addObserver(configObserver);
    }

    public void refresh()
    {
        refreshButtons();
    }

    /** The window's account changed: the buttons, whose orders go to it, are built again. */
    public void updateAccount()
    {
        refreshButtons();
    }

    public void selectionChanged(SelectionContext context)
    {
        active = context != null && context.getSelections().length > 0;
        setButtonsEnabled(active);
    }

    /** The content the bar acted for is gone: no button works until a selection comes. */
    public void deactivate()
    {
        active = false;
        setButtonsEnabled(false);
    }

    @Override
    public void refreshButtons()
    {
        super.refreshButtons();
        setButtonsEnabled(active);
    }

    private void setButtonsEnabled(boolean enabled)
    {
        List<JButton> buttons = getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setEnabled(enabled);
        }
    }

    @Override
    public void dispose()
    {
        getConfig().getChangeNotifier().removeObserver(configObserver);
        super.dispose();
    }

    /** As dispose, when the window that owns the bar is closed. */
    public void release()
    {
        dispose();
    }
}
