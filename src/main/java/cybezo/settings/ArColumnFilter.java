/*
 * Holds the column filters in a list that can be stored as XML. It turns the filters marked shown
 * into the visible column list, keeping their order.
 */
package cybezo.settings;

import java.util.ArrayList;

import jtable.basic.ColumnList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArColumnFilter extends ArrayList implements ListOfXmlables, DontObfuscate {	
	public String getLabel() {
	    return null;
	}

    public Class getItemClass() {
		return ColumnFilter.class;
	}

	public static ArColumnFilter getDefaultFilters() {
		return Config.defaultFilters();
	}

	public static ArColumnFilter getAllFilters() {
		return Config.allFilters();
	}

	/**
	 * The visible list is cleared first and then rebuilt. A filter whose description matches none
	 * of the available columns passes null to visibleColumns.add.
	 */
	public void fillColumns(IConfigurableColumn[] allAvailableConfigurableColumns, ColumnList visibleColumns) {
		visibleColumns.clear();

		for (ColumnFilter columnFilter : (Iterable<ColumnFilter>)this) {
		    if (columnFilter.shown()) {		
		        visibleColumns.add(
	                columnFilter.getColumnDescription().findColumn(
	                    allAvailableConfigurableColumns));
		    }
		}
	}
}
