/*
 * Runnable that performs the task's insert; InvokeAndWaitRunner runs it on the Swing event thread.
 */
package jclient.page;

class InsertTaskRunner implements Runnable {
    final InvokeAndWaitRunner owner;

    InsertTaskRunner(InvokeAndWaitRunner owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.owner.doInsert();
    }
}
