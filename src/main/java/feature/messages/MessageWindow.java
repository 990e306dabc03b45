package feature.messages;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jutils.MessageFrame;

/**
 * A message shown in a window of its own that does not block the application: the text, with
 * the icon of its JOptionPane message type, and an OK button. The callback hears the answer when
 * the user closes the window.
 */
public class MessageWindow {

    private final Component parent;
    private final String text;
    private final int type;
    private final String title;
    private final MessageCallback callback;

    public MessageWindow(Component aParent, String msgText, int msgType, String aTitle, MessageCallback aCallback) {
        parent = aParent;
        text = msgText;
        type = msgType;
        title = aTitle;
        callback = aCallback;
    }

    /** Creates the window and shows it. */
    public MessageFrame show(boolean isFrame) {
        MessageFrame win = createWindow(isFrame);
        win.setVisible(true);
        return win;
    }

    /**
     * The window of the message, not shown yet: a frame of its own when isFrame, else a dialog
     * owned by the window of the parent. Choosing an option, or closing the window, disposes it and tells the
     * callback.
     */
    public MessageFrame createWindow(boolean isFrame) {
        final JOptionPane pane = new JOptionPane(text, type, JOptionPane.DEFAULT_OPTION);
        final Window window;
        if (isFrame) {
            Frame frame = new Frame(title);
            frame.setContentPane(pane);
            window = frame;
        }
        else {
            Dialog dialog = new Dialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent), title);
            dialog.setContentPane(pane);
            window = dialog;
        }
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getNewValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    return;
                }
                window.dispose();
                if (callback != null) {
                    Object value = e.getNewValue();
                    callback.onAnswer(value instanceof Integer ? ((Integer) value).intValue() : JOptionPane.CLOSED_OPTION);
                }
            }
        });
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                pane.setValue(Integer.valueOf(JOptionPane.CLOSED_OPTION));
            }
        });
        window.pack();
        window.setLocationRelativeTo(parent);
        return (MessageFrame) window;
    }

    private static class Frame extends JFrame implements MessageFrame {
        Frame(String title) {
            super(title);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        }
    }

    private static class Dialog extends JDialog implements MessageFrame {
        Dialog(Window owner, String title) {
            super(owner, title);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        }
    }
}
