package jcolumn;

/**
 * Contract for a settings panel: save, load and a changed flag.
 */
public interface SettingsPanelHandler
{
  void save();

  void load();

  boolean isChanged();
}
