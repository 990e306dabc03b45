/*
 * Builds a tree cell for an order preset link by wrapping the tree's default component and, for
 * active supported presets, adding a marker icon on the left. When the link is dirty, it clears
 * the flag and schedules treeDidChange on the event queue, so a renamed preset is re-laid out
 * once.
 */
package belvalio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;

class OrderDefaultLinkCellRenderer extends JPanel{
  
  private final JLabel m_icon=new JLabel(IconCatalog.DEFAULT_ICON.getIcon());
  
  public OrderDefaultLinkCellRenderer(){
    super(new BorderLayout());
  }
  
  public void render(final OrderDefaultLink k, final JTree tree, Component c){
    // The panel is shared by every cell, so the previous cell's contents are cleared first.
    removeAll();
    
    setBackground(c.getBackground());
    
    add(c, BorderLayout.CENTER);
    boolean isEmpty=tree.getModel().getChildCount(k)==0;
    if(k.isSupported()){
      if(k.getOrderDefault().isActive()){
        if(isEmpty){
          if(AdjustmentSettings.isPinned(k.getOrderDefault().getSymbol())){
            add(m_icon, BorderLayout.WEST);
          }
        } else if(!OrderDefaultLink.isDefaultLink(k)){
          add(m_icon, BorderLayout.WEST);
        }
      }
      if(!k.isDirty()) return;
    } else {
      if(!k.isDirty()) return;
    }
    OrderDefaultLink.setLinkDirty(k, false);
    
    //refresh the tree after the current rendering pass
    SwingUtilities.invokeLater(new Runnable(){
      @Override
      public void run() {
        tree.treeDidChange();
      }
    });
  }
  
}
