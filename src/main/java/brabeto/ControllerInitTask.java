/*
 * Callback run after the analysis frame is shown, asking the frame to show the given containers
 * and account ids with the selected account name and the show-frame flag.
 */
package brabeto;

class ControllerInitTask implements Runnable {
    final BrabeToController controller;
    final int containers[];
    final int accountIds[];
    final String baseName;
    final boolean flag;

    ControllerInitTask(BrabeToController controller, int containers[], int accountIds[], String baseName, boolean flag) {
        this.controller = controller;
        this.containers = containers;
        this.accountIds = accountIds;
        this.baseName = baseName;
        this.flag = flag;
    }

    public void run() {
        BrabeToController.frameOf(controller).showAccounts(containers, accountIds, baseName, flag);
    }
}
