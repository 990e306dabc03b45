package scanner;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer of the scan type list. Each entry shows its display name and has it as its tooltip
 * too, so a name cut off by a narrow list can still be read.
 */
class ScanTypeRenderer extends DefaultListCellRenderer
{
  final ScanTypeListPanel panel;

  ScanTypeRenderer( ScanTypeListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public Component getListCellRendererComponent( JList list, Object value, int index,
                                                 boolean isSelected, boolean cellHasFocus)
  {
    Component c = super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);
    setToolTipText( value != null ? value.toString() : null);
    return c;
  }
}
