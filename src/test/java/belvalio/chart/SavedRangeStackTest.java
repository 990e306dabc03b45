/*
 * Tests the stack of saved zoom ranges. The plain and range-named push, pop and peek act on one
 * stack, popping or peeking an empty stack gives null, and a visitor can change each stored range
 * in place. It also checks that graph keys are equal, and hash alike, by id alone.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SavedRangeStackTest {

    @Test
    public void zoomsAreUndoneLatestFirst() {
        SavedRangeStack stack = new SavedRangeStack();
        SavedRange wide = new SavedRange(0, 100);
        SavedRange narrow = new SavedRange(20, 40);
        stack.push(wide);
        // push and pushRange feed the same stack, so narrow, pushed last, comes out first.
        stack.pushRange(narrow);

        assertSame(narrow, stack.peek());
        assertSame(narrow, stack.pop());
        assertSame(wide, stack.popRange());
        assertTrue(stack.isEmpty());
        assertNull(stack.pop());
        assertNull(stack.peekRange());
    }

    @Test
    public void visitorShiftsEverySavedRange() {
        SavedRangeStack stack = new SavedRangeStack();
        stack.push(new SavedRange(100, 200));
        stack.push(new SavedRange(130, 160));

        // The visitor shifts each range up by 30 in place: 130..160 becomes 160..190 with its
        // length still 30, and 100..200 becomes 130..230.
        stack.apply(new SavedRangeStack.RangeVisitor() {
            public void visit(SavedRange range) {
                range.setLower(range.getLower() + 30);
                range.setUpper(range.getUpper() + 30);
            }
        });

        assertEquals(160, stack.peek().getLower(), 0);
        assertEquals(30, stack.peek().getLength(), 0);
        stack.pop();
        assertEquals(130, stack.peek().getLower(), 0);
        assertEquals(1, stack.size());
    }

    @Test
    public void graphKeysAreEqualById() {
        assertEquals(new GraphKey("7", "Price"), new GraphKey("7", "Other"));
        assertEquals(new GraphKey("7", "Price").hashCode(), new GraphKey("7", "Other").hashCode());
    }
}
