package jutils;

import java.awt.event.ActionEvent;

/** Carries out the command of an action. */
public interface ActionHandler {

    void handleAction(String command, ActionEvent event);
}
