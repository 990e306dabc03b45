package feature.clearing;

/**
 * A clearing panel or field that a selector tells each clearing change, in the order of the
 * observers' priorities.
 */
public interface ClearingObserver extends ClearingListener, ClearingRecord
{
}
