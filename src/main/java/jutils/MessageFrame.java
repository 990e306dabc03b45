package jutils;

import java.awt.event.WindowListener;

/** The window a message is shown in, frame or dialog. */
public interface MessageFrame {

    void addWindowListener(WindowListener listener);

    void setVisible(boolean visible);

    void dispose();
}
