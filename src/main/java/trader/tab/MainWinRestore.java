package trader.tab;

import belvalio.WindowConfiguration;

import trader.common.FrameInfo;
import trader.common.factory.WindowCreationCallback;

/**
 * Restores the saved content of the main window into the main window itself.
 */
class MainWinRestore implements WindowCreationCallback {
    final TabbedWindowFactory factory;

    MainWinRestore(TabbedWindowFactory factory) {
        this.factory = factory;
    }

    public void createWindow(WindowConfiguration settings, FrameInfo commonInfo) {
        TabbedWindowFactory.restoreFrame(factory, TabbedWindowFactory.getMainWindowOf(factory), settings);
    }
}
