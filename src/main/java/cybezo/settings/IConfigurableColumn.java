package cybezo.settings;

/**
 * A column that the user can show or hide; its description identifies it.
 */
public interface IConfigurableColumn {

	ColumnDescription getColumnDescription();
}
