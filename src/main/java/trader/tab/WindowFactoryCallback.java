package trader.tab;

import belvalio.WindowConfiguration;

import trader.common.FrameInfo;
import trader.common.factory.WindowCreationCallback;

/**
 * Callback that creates a TabFrame for a window configuration and passes it to the TabbedWindowFactory
 */
class WindowFactoryCallback implements WindowCreationCallback{

    final TabbedWindowFactory manager;

    WindowFactoryCallback(TabbedWindowFactory manager){
        this.manager=manager;
    }

    public void createWindow(WindowConfiguration settings, FrameInfo commonInfo){
        // Each call creates a new TabFrame on the factory's context and has the factory create the
        // configured page in it.
        TabbedWindowFactory.restoreFrame(manager, new TabFrame(manager.getContext(), commonInfo), settings);
    }

}
