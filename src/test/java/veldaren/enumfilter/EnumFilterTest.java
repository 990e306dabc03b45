/*
 * Checks that EnumFilter tells its listeners only about real changes of its selection, accepts
 * members of the current selection, and copies its selection both when given and when handed out.
 */
package veldaren.enumfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EnumFilterTest {

    @Test
    public void listenersHearOnlyRealChanges() {
        final int[] calls = { 0 };
        EnumFilter filter = new EnumFilter(new HashSet(Arrays.asList("A")));
        filter.addListener(() -> calls[0]++);
        // An equal set {A} is no change, so no call; {A, B} is one.
        filter.setSelection(new HashSet(Arrays.asList("A")));
        assertEquals(0, calls[0]);
        filter.setSelection(new HashSet(Arrays.asList("A", "B")));
        assertEquals(1, calls[0]);
        assertTrue(filter.accepts("B"));
    }

    @Test
    public void selectionIsACopy() {
        Set given = new HashSet(Arrays.asList("A"));
        EnumFilter filter = new EnumFilter(given);
        // Neither a change to the given set after construction nor one to the returned set reaches
        // the filter, which still holds only A.
        given.add("B");
        filter.getSelection().add("C");
        assertEquals(new HashSet(Arrays.asList("A")), filter.getSelection());
    }
}
