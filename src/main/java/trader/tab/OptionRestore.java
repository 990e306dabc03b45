package trader.tab;

import belvalio.WindowConfiguration;

import jutils.ToolbarSettings;

import trader.common.FrameInfo;
import trader.common.factory.WindowCreationCallback;
import trader.option.gui.OptionView;

/**
 * Restores a saved option trader frame: the option frame is opened and gets the saved content.
 */
class OptionRestore implements WindowCreationCallback {
    final TabbedWindowFactory factory;

    OptionRestore(TabbedWindowFactory factory) {
        this.factory = factory;
    }

    public void createWindow(WindowConfiguration settings, FrameInfo commonInfo) {
        try {
            TabbedWindowFactory.restoreFrame(factory, factory.openFrame(OptionView.class), settings);
        } catch (SlotUnavailableException e) {
            ToolbarSettings.showError(e.getMessage());
        }
    }
}
