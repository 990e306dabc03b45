package feature.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JWindow;

/**
 * Shows a component's tooltip in place of the shared ToolTipManager: the tip of the component's
 * ToolTipPanel shows in its own window below the pointer, stays while the pointer is over the same
 * table cell, and goes away when the pointer leaves, presses or drags.
 */
public class ToolTipMouseHandler extends MouseAdapter
{
    /** Pixels between the pointer and the top of the tip, as the shared manager places it. */
    private static final int OFFSET=20;
    private int row=-1;
    private int column=-1;

    @Override
    public void mouseEntered(MouseEvent e){
        show(e);
    }

    @Override
    public void mouseMoved(MouseEvent e){
        ToolTipPanel tip=tipOf(e);
        if(tip==null) return;
        if(tip.getWindow().isVisible()&&isSameCell(e)) return;
        hide(tip);
        show(e);
    }

    @Override
    public void mouseExited(MouseEvent e){
        hide(tipOf(e));
    }

    @Override
    public void mousePressed(MouseEvent e){
        hide(tipOf(e));
    }

    @Override
    public void mouseDragged(MouseEvent e){
        hide(tipOf(e));
    }

    /**
     * The panel the component hands out as its tooltip, or null when it has none of that kind.
     */
    private static ToolTipPanel tipOf(MouseEvent e){
        if(!(e.getSource() instanceof JComponent)) return null;
        JToolTip tip=((JComponent)e.getSource()).createToolTip();
        return tip instanceof ToolTipPanel?(ToolTipPanel)tip:null;
    }

    /**
     * Shows the component's text for the pointer; no text leaves the tip hidden.
     */
    private void show(MouseEvent e){
        ToolTipPanel tip=tipOf(e);
        if(tip==null||tip.getWindow().isVisible()) return;
        JComponent c=(JComponent)e.getSource();
        String text=c.getToolTipText(e);
        if(text==null||text.length()==0) return;
        tip.setComponent(c);
        tip.setTipText(text);
        if(tip.getTipText()==null) return;
        JWindow window=tip.getWindow();
        window.pack();
        Point p=e.getLocationOnScreen();
        window.setLocation(p.x,p.y+OFFSET);
        window.setVisible(true);
        row=rowAt(e);
        column=columnAt(e);
    }

    private void hide(ToolTipPanel tip){
        row=-1;
        column=-1;
        if(tip!=null&&tip.getWindow().isVisible()) tip.getWindow().setVisible(false);
    }

    /**
     * True over the table cell the tip was shown for; any other component has no cells, so each
     * move shows the tip again at the pointer.
     */
    private boolean isSameCell(MouseEvent e){
        return e.getSource() instanceof JTable&&row>=0&&rowAt(e)==row&&columnAt(e)==column;
    }

    private static int rowAt(MouseEvent e){
        return e.getSource() instanceof JTable?((JTable)e.getSource()).rowAtPoint(e.getPoint()):-1;
    }

    private static int columnAt(MouseEvent e){
        return e.getSource() instanceof JTable?((JTable)e.getSource()).columnAtPoint(e.getPoint()):-1;
    }
}
