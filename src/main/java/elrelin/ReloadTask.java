package elrelin;

/**
 * {@link Runnable} resetting the selection of the dialog.
 */
class ReloadTask implements Runnable {

    /**
     * Dialog whose selection is reset each time this task runs.
     */
    final SecurityDefinitionDialog owner;
    
    ReloadTask(SecurityDefinitionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resetSelection();

    }

}
