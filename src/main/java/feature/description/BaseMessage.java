package feature.description;

import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Read-only pane showing description text built by DescriptionHtmlBuilder. The alt text of a
 * help icon under the mouse is shown as tooltip.
 */
public class BaseMessage extends JEditorPane {
	private static final long serialVersionUID = 1L;

	public BaseMessage(Renderer renderer) {
		setEditable(false);
		setEditorKit(new ViewContext(renderer));
		ToolTipManager.sharedInstance().registerComponent(this);
		addMouseListener(new TooltipMouseListener(this));
	}

	/**
	 * True while the mouse is over the text, so that a popup showing it stays open.
	 */
	public boolean hasContent() {
		return isShowing() && getMousePosition() != null;
	}

	public String getToolTipText(MouseEvent event) {
		int pos = viewToModel2D(event.getPoint());
		if (pos < 0 || !(getDocument() instanceof HTMLDocument)) {
			return null;
		}
		Element elem = ((HTMLDocument) getDocument()).getCharacterElement(pos);
		AttributeSet attrs = elem.getAttributes();
		if (attrs.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG) {
			Object alt = attrs.getAttribute(HTML.Attribute.ALT);
			return alt == null ? null : alt.toString();
		}
		return null;
	}
}
