package trader.common;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ji18n.Language;

/**
 * Input that a form cannot accept. It carries the text to show the user and, where known, the
 * field that holds the bad input, so the form can report it and put the focus back there.
 */
public class FilterException extends RuntimeException
{
    private final Component component;

    public FilterException(String message)
    {
        this(message, null);
    }

    public FilterException(String message, Component component)
    {
        super(message);
        this.component = component;
    }

    /** The exception for a language key, or for a text that is no key. */
    public static FilterException create(String keyOrText)
    {
        return new FilterException(Language.translate(keyOrText));
    }

    public static FilterException create(String keyOrText, Component component)
    {
        return new FilterException(Language.translate(keyOrText), component);
    }

    public static FilterException forComponent(String keyOrText, Component component)
    {
        return create(keyOrText, component);
    }

    /** The input text is not valid for the field with the given label. */
    public static FilterException ofInput(String text, String label)
    {
        return new FilterException(Language.format("Invalid_input", new String[] { text, label }));
    }

    public static FilterException ofInput(String text, Component component)
    {
        return new FilterException(Language.format("Invalid_input", new String[] { text, "" }), component);
    }

    /** The message of a key, for the field with the given label. */
    public static FilterException ofText(String key, String label)
    {
        return new FilterException(label + ": " + Language.get(key));
    }

    /** Draws the user's eye to a component before a question about its content. */
    public static void highlight(Component component)
    {
        if (component != null) {
            component.requestFocusInWindow();
        }
    }

    public Component getComponent()
    {
        return component;
    }

    public String getReason()
    {
        return getMessage();
    }

    public String getErrorText()
    {
        return getMessage();
    }

    /** Shows the message over the given window or panel, then puts the focus into the bad field. */
    public void report(Component parent)
    {
        JOptionPane.showMessageDialog(parent, getMessage(), Language.get("Error"), JOptionPane.ERROR_MESSAGE);
        focusComponent();
    }

    /** Shows the message over the bad field's window. */
    public void showMessage()
    {
        Window owner = component != null ? SwingUtilities.getWindowAncestor(component) : null;
        report(owner);
    }

    /** Shows the message in a status label or text area instead of a dialog. */
    public void showOn(Component status)
    {
        if (status instanceof JLabel) {
            ((JLabel) status).setText(getMessage());
        } else if (status instanceof JTextComponent) {
            ((JTextComponent) status).setText(getMessage());
        } else if (status instanceof JComponent) {
            ((JComponent) status).setToolTipText(getMessage());
        }
        focusComponent();
    }

    private void focusComponent()
    {
        if (component != null) {
            component.requestFocusInWindow();
        }
    }
}
