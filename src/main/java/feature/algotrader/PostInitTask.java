package feature.algotrader;

class PostInitTask implements Runnable {
    final AlgoTab owner;
    final AlgoContent content;

    PostInitTask(AlgoContent content, AlgoTab owner) {
        this.content = content;
        this.owner = owner;
    }

    /**
     * Reload comes first so updatePanel works from the reloaded control panel state.
     */
    public void run() {
        owner.getControlPanel().reload();
        owner.updatePanel();
    }
}
