package feature.blotter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

import trader.action.ToolbarAction;

/**
 * The column selector in the border of the entry panel: a button that opens a menu of the
 * column choices of the panel, the order columns and, while rapid entry shows, the rapid entry
 * columns.
 */
class ColumnSelectorButton {
  private final EntryPanel owner;
  private final String tooltip;
  private final Icon icon;

  ColumnSelectorButton(EntryPanel owner, String tooltip, Icon icon) {
    this.owner = owner;
    this.tooltip = tooltip;
    this.icon = icon;
  }

  /**
   * Builds the button.
   *
   * @param offerRapid whether the menu also offers the rapid entry columns while rapid entry shows
   */
  Component build(final boolean offerRapid) {
    final JButton button = new JButton(icon);
    button.setToolTipText(tooltip);
    button.setFocusable(false);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(EntryPanel.manualColumnsActionOf(owner).createMenuItem());
        ToolbarAction rapid = EntryPanel.rapidColumnsActionOf(owner);
        if (offerRapid && EntryPanel.rapidVisibleOf(owner)) {
          menu.add(rapid.createMenuItem());
        }
        menu.show(button, 0, button.getHeight());
      }
    });
    return button;
  }
}
