/*
 * Shows messages in a read-only, wrapping text area, whose scroll pane setText shows or hides by
 * whether there is text.
 */
package trader.common.ui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only, wrapping text area for messages, in a scroll pane that shows only when it has text.
 */
public class MessageArea
{
    private final JTextArea area;

    private final JScrollPane scroll;

    public MessageArea(int columns)
    {
        area = new JTextArea(0, columns);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setBackground(UIManager.getColor("Panel.background"));
        scroll = new JScrollPane(area);
        scroll.setVisible(false);
    }

    public Component getComponent()
    {
        return scroll;
    }

    public void setText(String text)
    {
        area.setText(text);
        // Moves the view back to the first line, so a long message shows from its start.
        area.setCaretPosition(0);
        // Null or empty text hides the pane.
        scroll.setVisible(text != null && text.length() > 0);
        // Lays the container out again so it takes in the pane's changed visibility.
        scroll.revalidate();
    }

    public String getText()
    {
        return area.getText();
    }
}
