package jclient;

import java.awt.Window;

import javax.swing.JEditorPane;

import jalrorio.Leg;
import jalrorio.OrderOptions;

/**
 * Lists the legs of a combination, a line each, every leg a link: a click on it asks for the
 * leg's contract and selects it in the group of linked windows (LinkClickListener).
 */
class ComboLegsPanel extends JEditorPane {

    private final AppContext app;

    private final Window window;

    ComboLegsPanel(AppContext app, Window window) {
        super("text/html", "");
        this.app = app;
        this.window = window;
        setEditable(false);
        addHyperlinkListener(new LinkClickListener(this));
    }

    /** Shows the legs, as "quantity symbol description", each linked by its contract id. */
    void setLegs(OrderOptions legs) {
        StringBuffer html = new StringBuffer("<html><body>");
        for (int i = 0; legs != null && i < legs.getLegCount(); i++) {
            Leg leg = legs.getLeg(i);
            html.append("<a href=\"").append(leg.getSecurityKey()).append("\">")
                .append(leg.getSignedQuantity()).append(' ').append(escape(leg.getSymbol()))
                .append(' ').append(escape(leg.getSecurityDescription())).append("</a><br>");
        }
        setText(html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static AppContext getApp(ComboLegsPanel panel) {
        return panel.app;
    }

    static Window getWindow(ComboLegsPanel panel) {
        return panel.window;
    }
}
