package trader.tab;

/**
 * Task to delegate call to TabbedWindowFactory.refresh()
 */
class ManagerRefreshTask implements Runnable{

    final TabbedWindowFactory manager;

    ManagerRefreshTask(TabbedWindowFactory manager){
        this.manager=manager;
    }

    /**
     * As a Runnable, the refresh can be queued and run later.
     */
    public void run(){
        manager.refresh();
    }
}
