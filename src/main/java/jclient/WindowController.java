package jclient;

/**
 * Controls a window and is told by WindowOpenListener when it opened.
 */
interface WindowController {

    void onWindowOpened();
}
