/*
 * Orders ColumnIdEnum values with SEC_TYPE first and the rest by ascending colId; compare casts
 * both arguments to ColumnIdEnum.
 */
package elrelin;

import java.util.Comparator;

class ColumnComparator implements Comparator {

    final SecurityDefinitionDialog owner;
    
    ColumnComparator(SecurityDefinitionDialog owner) {
        this.owner = owner;
    }

    public int compareColumns(ColumnIdEnum o1, ColumnIdEnum o2) {
        // Equal colId is tested first, so SEC_TYPE against itself gives 0.
        if (o1.colId() == o2.colId()) return 0;
        if (o1 == ColumnIdEnum.SEC_TYPE) return -1;
        if (o2 == ColumnIdEnum.SEC_TYPE) return 1;
        return (o1.colId() < o2.colId()) ? -1 : 1;
    }

    public int compare(Object o1, Object o2) {
        return compareColumns((ColumnIdEnum)o1, (ColumnIdEnum)o2);
    }

}
