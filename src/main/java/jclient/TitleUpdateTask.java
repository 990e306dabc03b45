package jclient;

import trader.common.tag.Tags;

/**
 * Sets the application's title on the login window once the session starts.
 */
class TitleUpdateTask implements Runnable {
    final SessionHandler handler;

    TitleUpdateTask(SessionHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.frame.setTitle(Tags.APP_TITLE.getText());
    }
}
