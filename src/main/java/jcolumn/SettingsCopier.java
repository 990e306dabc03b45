package jcolumn;

/**
 * A column that takes its settings over from another column of its kind.
 */
public interface SettingsCopier
{
	void copySettingsFrom(Column column);
}
