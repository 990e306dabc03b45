/*
 * Runnable that brings its frame to front when run, so raising the frame can be handed off as a
 * task.
 */
package trader.tab;

/**
 * Task to delegate call to TabFrame.toFront()
 */
class FrameToFrontTask implements Runnable{

    final TabbedWindowFactory manager;
    final TabFrame frame;

    FrameToFrontTask(TabbedWindowFactory manager, TabFrame frame){
        this.manager=manager;
        this.frame=frame;
    }

    public void run(){
        frame.toFront();
    }
}
