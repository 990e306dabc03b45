package jextend;

/**
 * The controller of one API port: the connection of an outside program to the client.
 */
public interface PortController {
    /** Shows a message to the program on the port; flags say how. */
    void showMessage(int flags, String message);
}
