package trader.tab;

/**
 * Task to delegate call to TabFrame.refresh()
 */
class FrameRefreshTask implements Runnable{

    final TabFrame frame;

    FrameRefreshTask(TabFrame frame){
        this.frame=frame;
    }

    /**
     * Refreshes at run time, so changes made after the task was created are included.
     */
    public void run(){
        frame.refresh();
    }
}
