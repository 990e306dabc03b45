package feature.ui.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * A popup over a window's content, placed at an offset from an anchor component. It appears once
 * the show delay has passed and goes again when the hide delay, counted from the same start, has
 * passed, or when it is clicked. Both delays start when the popup is made; setting one restarts
 * its count.
 */
@SuppressWarnings("serial")
public class PopupWindow extends JPanel
{
    private final RootPaneContainer root;
    private final Component anchor;
    private final Point offset;
    private final Timer showTimer;
    private final Timer hideTimer;
    private boolean shown;
    private boolean closed;

    public PopupWindow(RootPaneContainer root,Component anchor,Component content,Point offset){
        super(new BorderLayout());
        this.root=root;
        this.anchor=anchor;
        this.offset=offset!=null?offset:new Point(0,0);
        add(content,BorderLayout.CENTER);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(UIManager.getColor("ToolTip.foreground")!=null?UIManager.getColor("ToolTip.foreground"):java.awt.Color.GRAY),
                BorderFactory.createEmptyBorder(4,4,4,4)));
        addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e){
                hidePopup();
            }
        });
        showTimer=new Timer(0,new ActionListener(){
            public void actionPerformed(ActionEvent e){
                showPopup();
            }
        });
        showTimer.setRepeats(false);
        hideTimer=new Timer(Integer.MAX_VALUE,new ActionListener(){
            public void actionPerformed(ActionEvent e){
                hidePopup();
            }
        });
        hideTimer.setRepeats(false);
        showTimer.start();
    }

    public void setShowDelay(int delay){
        if(closed) return;
        showTimer.setInitialDelay(delay);
        showTimer.restart();
    }

    public void setHideDelay(int delay){
        if(closed) return;
        hideTimer.setInitialDelay(delay);
        hideTimer.restart();
    }

    public int getShowDelay(){return showTimer.getInitialDelay();}
    public int getHideDelay(){return hideTimer.getInitialDelay();}
    public boolean isShown(){return shown;}

    /**
     * Places the popup on the window's popup layer, at the offset from the anchor.
     */
    protected void showPopup(){
        if(closed||shown) return;
        JLayeredPane layers=root.getLayeredPane();
        Point at=SwingUtilities.convertPoint(anchor,offset,layers);
        Dimension size=getPreferredSize();
        setBounds(at.x,at.y,size.width,size.height);
        layers.add(this,JLayeredPane.POPUP_LAYER);
        layers.revalidate();
        layers.repaint();
        shown=true;
    }

    /**
     * Takes the popup down for good; a popup not yet shown will not appear.
     */
    public void hidePopup(){
        closed=true;
        showTimer.stop();
        hideTimer.stop();
        if(!shown) return;
        JLayeredPane layers=root.getLayeredPane();
        layers.remove(this);
        layers.repaint(getBounds());
        shown=false;
    }
}
