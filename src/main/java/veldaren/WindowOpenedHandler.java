/*
 * Window listener that, when the window opens, registers the provider's window with WindowTracker;
 * it asks the provider for that window at opening time, not at construction.
 */
package veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import trader.common.WindowProvider;

class WindowOpenedHandler extends WindowAdapter { 
    final WindowProvider source;
    WindowOpenedHandler(WindowProvider source) { this.source = source; }
    public void windowOpened(WindowEvent e) { WindowTracker.register(source.getWindow()); } 
}
