package elrelin;

/**
 * {@link Runnable} rebuilding the contract table of the dialog after its rows changed.
 */
class RefreshTask implements Runnable {

    final SecurityDefinitionDialog owner;

    RefreshTask(SecurityDefinitionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SecurityDefinitionDialog.accessRebuild(owner);
    }
}
