package feature.ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * A foldable panel that can be selected as the current section: the selected section's header
 * is highlighted and its body framed. Folding the panel drops the selection.
 */
@SuppressWarnings("all")
public class FoldingSection
{
    private final FoldablePanel panel;
    private boolean selected;
    private boolean expanded;

    public FoldingSection(FoldablePanel panel){
        this.panel=panel;
        this.expanded=panel.isExpanded();
        panel.addChangeListener(new HeaderStateListener(this,panel));
    }

    public FoldablePanel getPanel(){return panel;}
    public boolean isSelected(){return selected;}
    public boolean isExpanded(){return expanded;}

    /**
     * Selecting a folded section unfolds it first.
     */
    public void setSelected(boolean selected){
        if(selected&&!panel.isExpanded()) panel.expand();
        this.selected=selected;
        panel.setSelected(selected);
        updateHeader();
        updateBody();
    }

    private void updateHeader(){
        Color background=selected?UIManager.getColor("Table.selectionBackground"):null;
        panel.getHeaderPanel().setBackground(background);
        panel.getHeaderPanel().setOpaque(selected);
        panel.getHeaderPanel().repaint();
    }

    private void updateBody(){
        if(panel.getBodyPanel()==null) return;
        Color line=UIManager.getColor("Table.selectionBackground");
        panel.getBodyPanel().setBorder(selected&&line!=null?BorderFactory.createMatteBorder(0,1,1,1,line):null);
        panel.getBodyPanel().repaint();
    }

    static void setSelectionOf(FoldingSection section,boolean selected){section.selected=selected;}
    static void updateHeaderOf(FoldingSection section){section.updateHeader();}
    static void updateBodyOf(FoldingSection section){section.updateBody();}
    static void setExpandedOf(FoldingSection section,boolean expanded){section.expanded=expanded;}

    /**
     * Paints a panel header: a light vertical gradient under its components, or the plain
     * background while the header is opaque (selected).
     */
    public static class HeaderPanelUI extends BasicPanelUI
    {
        @Override
        public void update(Graphics g,JComponent c){
            if(c.isOpaque()){
                super.update(g,c);
                return;
            }
            Color base=UIManager.getColor("Panel.background");
            if(base==null) base=Color.LIGHT_GRAY;
            Graphics2D g2=(Graphics2D)g.create();
            g2.setPaint(new GradientPaint(0,0,base.brighter(),0,c.getHeight(),base));
            g2.fillRect(0,0,c.getWidth(),c.getHeight());
            g2.dispose();
            paint(g,c);
        }
    }
}
