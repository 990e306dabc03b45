/*
 * Shows one link supplier as a small HTML line "pattern (count)" in a transparent row. The line is
 * bold when the supplier is selected, a clickable #apply link when it is unselected with a
 * positive count, and plain text otherwise. Clicks go through ActionLinkHandler to the given
 * Action, with the supplier as event source. setSelected and setCount rebuild the text only when
 * the value actually changes.
 */
package feature.rss.styled;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLEditorKit;

import jclient.AppContext;

import veldaren.plaf.Theme;

public class SupplierLinkPanel extends JPanel {

    /**
     * Indents the label 10 pixels from the left.
     */
    private static final Border INDENT_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 0);

    private final JTextPane label;
    private final LinkSupplier supplier;
    private int count;
    private boolean selected;

    public boolean isSelected() {
        return this.selected;
    }

    public LinkSupplier getSupplier() {
        return this.supplier;
    }

    public int getCount() {
        return this.count;
    }

    public SupplierLinkPanel(LinkSupplier supplier, Action action) {
        this.supplier = supplier;
        // The label must exist before refreshText, which writes into it.
        this.label = createLabel(action);
        refreshText();
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(this.label);
        add(Box.createHorizontalGlue());
        setOpaque(false);
    }

    public void setSelected(boolean selected) {
        boolean oldMode = this.selected;
        this.selected = selected;
        if(oldMode != this.selected) refreshText();
    }

    public void setCount(int count) {
        int oldCount = this.count;
        this.count = count;
        if(oldCount != this.count) refreshText();
    }

    public void increment() {
        // The text is not rebuilt here; refreshText must be called afterwards to show the new
        // count.
        this.count++;
    }

    void refreshText() {
        StringBuffer buffer = new StringBuffer("<html><font size=-1>");
        // a selected supplier is shown in bold and is not clickable
        if(this.selected) buffer.append("<b>");
        else if(this.count > 0) buffer.append("<a href=\"#apply\">");
        // Unselected with pattern EUR and count 3, this gives an #apply link reading "EUR (3)".
        // With count 0, the same text is plain and not clickable.
        String text = this.supplier.getPattern() + " (" + this.count + ")";
        buffer.append(text);
        if(this.selected) buffer.append("</b>");
        else if(this.count > 0) buffer.append("</a>");
        buffer.append("</font></html>");
        this.label.setText(buffer.toString());
    }

    private JTextPane createLabel(Action action) {
        JTextPane linkText = new JTextPane();
        linkText.setEditorKit(new HTMLEditorKit());
        linkText.setEditable(false);
        linkText.setForeground(Theme.palette().getForeground());
        linkText.setBorder(INDENT_BORDER);
        linkText.setOpaque(false);
        // ClickableLink receives "#" plus the action's NAME value as its pattern, while
        // refreshText always writes #apply as the href.
        linkText.addHyperlinkListener(new ActionLinkHandler(this, "#" + action.getValue(Action.NAME), action));
        linkText.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        // Honouring display properties makes the pane use this default font until setLabelFont
        // replaces it.
        linkText.setFont(AppContext.current().getDefaultFont());
        return linkText;
    }

    public void setLabelFont(Font font) {
        this.label.setFont(font);
    }

    /**
     * Static accessor through which ActionLinkHandler reads the supplier for its event source.
     */
    static LinkSupplier getSupplier(SupplierLinkPanel panel) {
        return panel.supplier;
    }
}
