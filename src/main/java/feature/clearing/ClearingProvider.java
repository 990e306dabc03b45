package feature.clearing;

/**
 * Hands out the source of a clearing choice and the listener that is told when it changes.
 */
public interface ClearingProvider
{
    ClearingSource getClearingSource();
    
    ClearingListener getClearingListener();
}
