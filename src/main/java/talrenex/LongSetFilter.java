/*
 * Execution filter that accepts an execution whose exec sequence equals any id in the array, using
 * a linear scan; an empty array matches nothing. The array is not copied, so later changes to it
 * change the filter.
 */
package talrenex;

public class LongSetFilter extends ExecActivity
{
    private final long[] ids;
    
    public LongSetFilter(final long[] ids) {
        super();
        this.ids = ids;
    }
    
    @Override
    public boolean matches(final Execution test) {
        final long sequence = test.getExecSequence();
        final long[] ids = this.ids;
        for (int length = ids.length, i = 0; i < length; ++i) {
            final long v = ids[i];
            if (sequence == v) {
                return true;
            }
        }
        return false;
    }
}
