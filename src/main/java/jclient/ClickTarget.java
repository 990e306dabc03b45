package jclient;

import java.awt.event.ActionEvent;

/**
 * A component that ClickDetector tells of its clicks.
 */
interface ClickTarget {

    void fireAction(ActionEvent event);
}
