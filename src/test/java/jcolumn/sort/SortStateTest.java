/*
 * Tests SortState as a comparator over several keys, using two string columns, one by length and
 * one alphabetical. Adding a column makes it the primary key, and earlier keys break its ties.
 * setAscending reverses either only the primary key or every key. Adding a column again keeps a
 * single key for it, and an unsortable or released state leaves rows in the order given.
 */
package jcolumn.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class SortStateTest {

    /** Sorts strings by their length. */
    private static final SortableColumn LENGTH = new SortableColumn() {
        public Comparator getComparator() {
            // Length difference: negative when a is shorter and zero on equal lengths, so ties
            // fall through to the next key.
            return (a, b) -> ((String) a).length() - ((String) b).length();
        }
    };

    /** Sorts strings alphabetically. */
    private static final SortableColumn TEXT = new SortableColumn() {
        public Comparator getComparator() {
            return (a, b) -> ((String) a).compareTo((String) b);
        }
    };

    private static List sorted(SortState state, String... values) {
        List list = new ArrayList(Arrays.asList(values));
        // The state itself is the comparator; Collections.sort is stable, so rows the state finds
        // equal keep their input order.
        Collections.sort(list, state);
        return list;
    }

    @Test
    public void rowsSortByThePrimaryKeyAndTiesByTheNext() {
        // withColumn puts LENGTH ahead of TEXT, giving one-letter strings first and then
        // two-letter ones, with ties sorted alphabetically: b, c, aa, bb.
        SortState state = new SortState(TEXT).withColumn(null, LENGTH);
        assertTrue(state.isPrimarySortColumn(LENGTH));
        assertTrue(state.isSortColumn(TEXT) && !state.isPrimary(TEXT));
        assertEquals(Arrays.asList("b", "c", "aa", "bb"), sorted(state, "bb", "c", "aa", "b"));
    }

    @Test
    public void descendingReversesOnlyTheChosenKeys() {
        SortState state = new SortState(TEXT).withColumn(null, LENGTH);
        // With the second argument false only the primary LENGTH key is reversed: two-letter
        // strings come first, each length still alphabetical.
        state.setAscending(false, false);
        assertTrue(state.isDescending());
        assertEquals(Arrays.asList("aa", "bb", "b", "c"), sorted(state, "b", "aa", "c", "bb"));
        // With true every key is reversed, so bb comes before aa and c before b.
        state.setAscending(false, true);
        assertEquals(Arrays.asList("bb", "aa", "c", "b"), sorted(state, "b", "aa", "c", "bb"));
    }

    @Test
    public void clickingASortedColumnAgainKeepsOneKeyForIt() {
        // The state starts as [LENGTH], then adding TEXT gives [TEXT, LENGTH]. Adding LENGTH again
        // moves it to the front without a second copy, leaving LENGTH then TEXT.
        SortState state = new SortState(LENGTH).withColumn(null, TEXT).withColumn(null, LENGTH);
        assertEquals(Arrays.asList(LENGTH, TEXT), state.getColumns());
    }

    @Test
    public void unsortableColumnsAndReleasedStatesLeaveRowsInPlace() {
        assertTrue(new SortState(SortableColumn.NONE).isUnsorted());
        assertEquals(SortableColumn.NOT_SORTABLE, SortableColumn.NONE.getSortType());
        assertEquals(SortableColumn.SORTABLE, TEXT.getSortType());
        SortState state = new SortState(TEXT);
        // After release the state is unsorted and TEXT is no longer a key, so b, a stays in the
        // order given.
        state.release();
        assertTrue(state.isUnsorted());
        assertEquals(Arrays.asList("b", "a"), sorted(state, "b", "a"));
        assertFalse(state.isSortColumn(TEXT));
    }
}
