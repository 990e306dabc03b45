package index;

/**
 * Something that loads index data and reports how far it got.
 */
public interface IndexDataProcessor {
    /** State of the loading. */
    enum STATUS {
        /** not finished yet */
        PENDING,
        SUCCESS,
        ERROR
    }

    STATUS getStatus();

    /** Percentage of the loading done, 0 to 100. */
    int getProgress();
}
