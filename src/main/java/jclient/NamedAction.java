package jclient;

/**
 * A keyboard key named by its command, which is also the name of its icon.
 */
abstract class NamedAction extends KeyButton {

    NamedAction(String command) {
        super(command);
    }
}
