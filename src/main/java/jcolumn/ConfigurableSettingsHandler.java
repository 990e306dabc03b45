/*
 * Combines column configuration control with settings panel save and load.
 */
package jcolumn;

public interface ConfigurableSettingsHandler extends ColumnConfigControl, SettingsPanelHandler
{
}
