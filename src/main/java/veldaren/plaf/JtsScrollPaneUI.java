/*
 * Clears the scroll pane background at install and, on each paint, replaces it with the table
 * header's background when the view is a JTable and the current colour came from the look and
 * feel.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;
import javax.swing.table.JTableHeader;

import mivalia.DontObfuscate;

/**
 * Scrollpane that takes the table header's background when it shows a table.
 */
public class JtsScrollPaneUI extends MetalScrollPaneUI
  implements DontObfuscate
  {
  public static ComponentUI createUI(JComponent c) 
    {
    return new JtsScrollPaneUI();
    }

  @Override
  public void update(Graphics g, JComponent c)
    {
    JtsPanelUI.prepare(c);
    // A colour set by application code is not a ColorUIResource and is kept; with the null set at
    // install, getBackground returns the parent's colour here.
    if (c.getBackground() instanceof ColorUIResource)
      {
      Component view = ((JScrollPane)c).getViewport().getView();
      if( view instanceof JTable )
        {
        JTableHeader table = ((JTable)view).getTableHeader();
        if( table != null )
          {
          c.setBackground(table.getBackground());
          }
        }
      }
    super.update( g, c );
    }

  @Override
  public void installUI(JComponent c) 
    {
    super.installUI( c );
    c.setBackground(null);
    }
  }
