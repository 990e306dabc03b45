package feature.ui;

import javax.swing.JToolTip;
import javax.swing.JWindow;

/**
 * The tooltip of a table: tip text with line breaks is shown on several lines.
 */
@SuppressWarnings("serial")
public class ToolTipPanel extends JToolTip
{
    private JWindow window;

    /**
     * The window the tip shows in, made on first use; it holds this tip and stays hidden until the
     * tip is shown.
     */
    public JWindow getWindow(){
        if(window==null){
            window=new JWindow();
            // a popup, as the shared tooltips are: no window of its own for the window manager
            window.setType(java.awt.Window.Type.POPUP);
            window.setFocusableWindowState(false);
            window.getContentPane().add(this);
        }
        return window;
    }

    @Override
    public void setTipText(String tipText){
        super.setTipText(toMultiLine(tipText));
    }

    /**
     * Text with line breaks becomes html with one line per break; html and plain one-line text
     * stay as they are.
     */
    static String toMultiLine(String text){
        if(text==null||text.indexOf('\n')<0||text.regionMatches(true,0,"<html>",0,6)) return text;
        StringBuilder sb=new StringBuilder("<html>");
        for(int i=0;i<text.length();i++){
            char c=text.charAt(i);
            if(c=='\n') sb.append("<br>");
            else if(c=='<') sb.append("&lt;");
            else if(c=='>') sb.append("&gt;");
            else if(c=='&') sb.append("&amp;");
            else sb.append(c);
        }
        return sb.append("</html>").toString();
    }
}
