package feature.clearing;

/**
 * Something that takes part in the clearing of an order in a set order: lower priorities come
 * first.
 */
public interface ClearingRecord
{
    int getPriority();
}
