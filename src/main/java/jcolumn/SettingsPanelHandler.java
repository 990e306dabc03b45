package jcolumn;

/**
 * Contract for a settings panel: save, load and a changed flag.
 */
public interface SettingsPanelHandler
{
  void save();

  void load();

  boolean isChanged();

  /**
   * The state a toggle menu item shows: the same as isChanged.
   */
  default boolean getFlag()
  {
    return isChanged();
  }

  /**
   * Toggles to the default state: the same as save.
   */
  default void applyDefault()
  {
    save();
  }

  /**
   * Toggles to the alternate state: the same as load.
   */
  default void applyAlternate()
  {
    load();
  }
}
