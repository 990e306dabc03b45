package feature.oats.data;

/**
 * Walks the reports of a list.
 */
interface ReportIterator
{
    boolean hasNext();

    OatsReport next();
}
