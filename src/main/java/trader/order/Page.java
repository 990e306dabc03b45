package trader.order;

import javax.swing.JEditorPane;

/**
 * A note about orders, shown as HTML text; a link in it opens the orders' page of the portal
 * (trader.common.Actions.linkAction) when it is clicked.
 */
public class Page extends JEditorPane {

  public Page(String html)
  {
    super("text/html", html);
    setEditable(false);
    setOpaque(false);
    addHyperlinkListener(new LinkActivationListener(this));
  }
}
