/*
 * Marks a settings panel handler used for column settings; adds no methods.
 */
package jcolumn;

public interface ColumnSettingsHandler extends SettingsPanelHandler
{
}
