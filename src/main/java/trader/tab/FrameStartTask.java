package trader.tab;

/**
 * Task to delegate the call to TabFrame.start()
 */
class FrameStartTask implements Runnable{

    final TabFrame frame;

    FrameStartTask(TabFrame frame){
        this.frame=frame;
    }

    public void run(){
        // The frame is started when the task runs rather than at construction.
        TabFrame.start(frame);
    }
}
