package norveza;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

/**
 * Edits the settings of the click-trader windows: the mode they trade in, which parts of the
 * window show, how clicks and drags act and how many rows the ladder holds. The fields show the
 * config as it was when the panel was made; save writes them back and tells the windows.
 */
public class ClickTraderSettingsPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final ClickTraderConfig config;
  private final JComboBox statusBox = new JComboBox(ClickTraderStatus.values());
  private final JCheckBox menuBarBox = new JCheckBox(Language.get("Menu_Bar"));
  private final JCheckBox toolBarBox = new JCheckBox(Language.get("Toolbar"));
  private final JCheckBox infoBarBox = new JCheckBox(Language.get("Info_Bar"));
  private final JCheckBox statusPanelBox = new JCheckBox(Language.get("Status_Panel"));
  private final JCheckBox restorePinnedBox = new JCheckBox(Language.get("Restore_Pinned"));
  private final JCheckBox autoCancelBox = new JCheckBox(Language.get("Auto_Cancel"));
  private final JCheckBox dragBox = new JCheckBox(Language.get("Drag_Orders"));
  private final JCheckBox centerOnLastBox = new JCheckBox(Language.get("Center_On_Last"));
  private final JSpinner rowCountBox = new JSpinner(new SpinnerNumberModel(41, 3, 999, 2));

  public ClickTraderSettingsPanel(ClickTraderConfig config)
  {
    super(new GridLayout(0, 1));
    this.config = config;
    JPanel statusRow = new JPanel();
    statusRow.add(new JLabel(Language.get("Mode")));
    statusRow.add(statusBox);
    add(statusRow);
    add(menuBarBox);
    add(toolBarBox);
    add(infoBarBox);
    add(statusPanelBox);
    add(restorePinnedBox);
    add(autoCancelBox);
    add(dragBox);
    add(centerOnLastBox);
    JPanel rowsRow = new JPanel();
    rowsRow.add(new JLabel(Language.get("Rows")));
    rowsRow.add(rowCountBox);
    add(rowsRow);
    load();
  }

  /** Shows the config in the fields. */
  private void load()
  {
    statusBox.setSelectedItem(config.getStatus());
    menuBarBox.setSelected(config.isMenuBarVisible());
    toolBarBox.setSelected(config.isToolBarVisible());
    infoBarBox.setSelected(config.isInfoBarVisible());
    statusPanelBox.setSelected(config.isStatusPanelEnabled());
    restorePinnedBox.setSelected(config.isRestorePinned());
    autoCancelBox.setSelected(config.isAutoCancel());
    dragBox.setSelected(config.isDragEnabled());
    centerOnLastBox.setSelected(config.centersOnLast());
    rowCountBox.setValue(Integer.valueOf(config.getRowCount()));
  }

  /** Writes the fields into the config and saves it, which tells the click-trader windows. */
  public void save()
  {
    config.setStatus((ClickTraderStatus) statusBox.getSelectedItem());
    config.setMenuBarVisible(menuBarBox.isSelected());
    config.setToolBarVisible(toolBarBox.isSelected());
    config.setInfoBarVisible(infoBarBox.isSelected());
    config.setStatusPanelEnabled(statusPanelBox.isSelected());
    config.setRestorePinned(restorePinnedBox.isSelected());
    config.setAutoCancel(autoCancelBox.isSelected());
    config.setDragEnabled(dragBox.isSelected());
    config.setCenterOnLast(centerOnLastBox.isSelected());
    config.setRowCount(((Number) rowCountBox.getValue()).intValue());
    config.save();
  }
}
