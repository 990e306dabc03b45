package trader.tab;

import belvalio.WindowConfiguration;

import jclient.MainFrameTab;

import jutils.ToolbarSettings;

import trader.common.FrameInfo;
import trader.common.Slot;
import trader.common.factory.WindowCreationCallback;

/**
 * Restores a saved main frame: a new main frame in a free slot gets the saved content.
 */
class MainFrameRestore implements WindowCreationCallback {
    final TabbedWindowFactory factory;

    MainFrameRestore(TabbedWindowFactory factory) {
        this.factory = factory;
    }

    public void createWindow(WindowConfiguration settings, FrameInfo commonInfo) {
        Slot slot = factory.getSlotState();
        if (slot == null) {
            ToolbarSettings.showError("Error: no available slots");
            return;
        }
        TabbedWindowFactory.restoreFrame(factory, new MainFrameTab(factory.getContext(), slot), settings);
    }
}
