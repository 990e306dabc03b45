/*
 * Runnable that raises the stored main window to front when run, so the call can be queued as a
 * task.
 */
package trader.tab;

import jclient.MainFrameTab;

/**
 * Task to delegate call to window.toFront()
 */
class WindowToFrontTask implements Runnable{

    final TabFrame frame;
    final MainFrameTab window;

    WindowToFrontTask(TabFrame frame, MainFrameTab window){
        this.frame = frame;
        this.window = window;
    }

    public void run(){
        window.toFront();
    }

}
