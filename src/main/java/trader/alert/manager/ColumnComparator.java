package trader.alert.manager;

import java.util.Comparator;

import trader.alert.data.Alert;

/**
 * Orders alerts by the text the column shows for them, ignoring case; alerts without text go
 * last.
 */
class ColumnComparator
    implements Comparator
{
    
    private final ManagerColumn column;
    
    ColumnComparator( ManagerColumn _column )
    {
        column = _column;
    }
    
    
    public int compare( Object o1, Object o2 )
    {
        String a = column.getCellText( (Alert) o1 );
        String b = column.getCellText( (Alert) o2 );
        if( a == null || b == null )
        {
            return a == b ? 0 : ( a == null ? 1 : -1 );
        }
        return a.compareToIgnoreCase( b );
    }
}
