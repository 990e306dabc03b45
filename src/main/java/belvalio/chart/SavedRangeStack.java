package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranges a chart axis was zoomed through, the latest on top, so that each zoom can be undone.
 */
public class SavedRangeStack {

    /** Is handed each saved range in turn, bottom first. */
    public interface RangeVisitor {
        void visit(SavedRange range);
    }

    private final List m_ranges = new ArrayList();

    public void push(SavedRange range) {
        m_ranges.add(range);
    }

    public void pushRange(SavedRange range) {
        push(range);
    }

    /** @return the top range, or null when the stack is empty */
    public SavedRange peek() {
        return m_ranges.isEmpty() ? null : (SavedRange) m_ranges.get(m_ranges.size() - 1);
    }

    public SavedRange peekRange() {
        return peek();
    }

    /** Removes and returns the top range, or null when the stack is empty. */
    public SavedRange pop() {
        return m_ranges.isEmpty() ? null : (SavedRange) m_ranges.remove(m_ranges.size() - 1);
    }

    public SavedRange popRange() {
        return pop();
    }

    public boolean isEmpty() {
        return m_ranges.isEmpty();
    }

    public int size() {
        return m_ranges.size();
    }

    public void clear() {
        m_ranges.clear();
    }

    public void clearRanges() {
        clear();
    }

    /** Hands every saved range to the visitor, bottom first; the visitor may change them. */
    public void apply(RangeVisitor visitor) {
        for (int i = 0; i < m_ranges.size(); i++) {
            visitor.visit((SavedRange) m_ranges.get(i));
        }
    }

    public void forEachRange(RangeVisitor visitor) {
        apply(visitor);
    }
}
