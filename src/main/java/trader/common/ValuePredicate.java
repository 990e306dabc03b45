/*
 * Holds a comparison kind and a limit; accepts compares a value with the limit by that kind, and a
 * limit equal to the value passes all three kinds.
 */
package trader.common;

/**
 * A test on a count, e.g. of executions: at least, at most or exactly a limit.
 */
public class ValuePredicate
{
    public static final int AT_LEAST = 0;

    public static final int AT_MOST = 1;

    public static final int EXACTLY = 2;

    private final int kind;

    private final int limit;

    public ValuePredicate(int kind, int limit)
    {
        this.kind = kind;
        this.limit = limit;
    }

    public static ValuePredicate atLeast(int limit)
    {
        return new ValuePredicate(AT_LEAST, limit);
    }

    public static ValuePredicate atMost(int limit)
    {
        return new ValuePredicate(AT_MOST, limit);
    }

    public static ValuePredicate exactly(int limit)
    {
        return new ValuePredicate(EXACTLY, limit);
    }

    public boolean accepts(int value)
    {
        switch (kind) {
        case AT_LEAST:
            return value >= limit;
        case AT_MOST:
            return value <= limit;
        // Any kind other than AT_LEAST or AT_MOST, including numbers outside the three constants,
        // tests for equality.
        default:
            return value == limit;
        }
    }
}
