/*
 * Runnable that calls dispose on its frame when run, so disposal can be passed around as a task.
 */
package trader.tab;

/**
 * Task to delegate call to TabFrame.dispose()
 */
class FrameDisposeTask implements Runnable{

    final TabbedWindowFactory manager;
    final TabFrame frame;

    FrameDisposeTask(TabbedWindowFactory manager, TabFrame frame){
        this.manager=manager;
        this.frame=frame;
    }

    public void run(){
        frame.dispose();
    }
}
