package jclient;

/**
 * Runs on the event thread after a value changed: the header shows the tab's account again.
 */
class Config implements Runnable {
    final TabHeaderPanel owner;

    Config(TabHeaderPanel owner) {
        this.owner = owner;
    }

    public void run() {
        TabHeaderPanel.getTitleLabel(owner).setText(TabHeaderPanel.getTab(owner).getContent().getAccount().toString());
    }
}
