/*
 * Checks that combining and appending column id lists keep first-seen order and drop repeats:
 * {3,1,2} with {2,4,3} gives {3,1,2,4}, appending 7 to {5,7} changes nothing, and appending {9,5}
 * adds only 9.
 */
package jcolumn;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ColumnCodecTest {

    @Test
    public void idListsKeepTheirOrderAndDropRepeats() {
        assertArrayEquals(new int[] { 3, 1, 2, 4 }, ColumnCodec.combine(new int[] { 3, 1, 2 }, new int[] { 2, 4, 3 }));
        assertArrayEquals(new int[] { 5, 7 }, ColumnCodec.append(new int[] { 5, 7 }, 7));
        assertArrayEquals(new int[] { 5, 7, 9 }, ColumnCodec.append(new int[] { 5, 7 }, new int[] { 9, 5 }));
    }
}
