package index;

/**
 * Told when an index data processor it subscribed to reports its status.
 */
public interface ProcessorStatusListener {
    void onStatusChanged(IndexDataProcessor.STATUS status, Object source);
}
