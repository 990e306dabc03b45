/*
 * Pairs a column id with a description, but only the id is serialized. readResolve replaces an
 * object it reads with the entry in Config.columnDescriptions that has the same id. Descriptions
 * are therefore shared instances, which findColumn compares by identity.
 */
package cybezo.settings;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class ColumnDescription implements DontObfuscate {
    private int m_columnId;
    private transient String description;

    public int getColumnId() {
        return m_columnId;
    }

    public String getDescription() {
        return description;
    }

    @SuppressWarnings("unused")
    private ColumnDescription() {
    }

    ColumnDescription(int columnId, String description) {
        super();
        this.m_columnId = columnId;
        this.description = description;
    }

    public IConfigurableColumn findColumn(IConfigurableColumn[] allAvailableConfigurableColumns) {
        IConfigurableColumn columnDescription = null;
        
        for (int i = 0; i < allAvailableConfigurableColumns.length; ++i) {
            // This is an identity match, so it relies on the shared instances. It returns null
            // when no column carries this description.
            if (allAvailableConfigurableColumns[i].getColumnDescription() == this) {
                columnDescription = allAvailableConfigurableColumns[i];
                break;
            }
        }
        
        return columnDescription;
    }

    private static ColumnDescription fromColumnId(int id) {
        ColumnDescription retval = null;

        ColumnDescription[] columnDescriptions = Config.columnDescriptions;

        for (int i = 0; i < columnDescriptions.length; i++) {
            if (columnDescriptions[i].getColumnId() == id) {
                retval = columnDescriptions[i];
                break;
            }
        }

        // An unknown id falls back to the first configured description and logs a warning. An
        // empty table throws here instead.
        if (retval == null) {
            AdjustmentSettings.logWarning("Unrecognized TS column type [" + id + "]");
            retval = columnDescriptions[0];
        }

        return retval;
    }

    /**
     * For example, a stored id that matches the fourth table entry returns that entry, which also
     * brings back the transient description.
     */
    private Object readResolve() {
        return fromColumnId(m_columnId);
    }
}
