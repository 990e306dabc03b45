/*
 * Presents a MapOfStrings as a two-column Swing table model, with column 0 showing each entry's
 * key and column 1 its value. Edits go to the entry rows through addRow, updateRow and removeRow,
 * each firing the matching table event so views repaint. They reach the map only when syncMap
 * clears it and writes every row back in row order.
 */
package jalrotor;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jutils.KeyValue;
import jutils.MapOfStrings;

public class MapTableModel extends AbstractTableModel
    {
    Vector rows;
    MapOfStrings map;

    MapTableModel(MapOfStrings input)
        {
        map = input;
        rows = map.getEntries();
        }

    @Override
    public String getColumnName(int col)
        {return (col == 0) ? Language.translate("Exchange") : Language.translate("Account");}

    public int getRowCount()
        {return rows.size();}

    public int getColumnCount()
        {return 2;}

    public Object getValueAt(int row, int col)
        {
        KeyValue r = getRow(row);
        // Any column other than 0 returns the value.
        return (col == 0) ? r.key : r.value;
        }


    void addRow(KeyValue r)
        {
        rows.add(r);
        fireTableRowsInserted(rows.size()-1,rows.size()-1);
        }

    void updateRow(int row, KeyValue r)
        {
        KeyValue c = getRow(row);
        // Only the value of the existing entry changes, in place; the key of r is not read.
        c.value = r.value;
        fireTableRowsUpdated(row,row);
        }

    void removeRow(int row)
        {
        rows.remove(row);
        fireTableRowsDeleted(row,row);
        }

    KeyValue getRow(int row)
        {return (KeyValue ) rows.get(row);}

    void syncMap()
        {
        // The map is cleared first, so keys whose rows were removed also disappear from it.
        map.clear();
        for (int i=0 ; i<rows.size() ; i++)
            {
            KeyValue row = getRow(i);
            map.put(row.key,row.value);
            }
        }

    }
