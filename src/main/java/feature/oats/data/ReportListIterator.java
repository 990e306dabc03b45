package feature.oats.data;

/**
 * Walks an OATS report list from the first row to the last.
 */
class ReportListIterator implements ReportIterator
{
    final OatsReportList list;
    private int index;

    ReportListIterator(OatsReportList list)
        { this.list = list; }

    public boolean hasNext()
        { return index < list.size(); }

    public OatsReport next()
        { return list.getReport(index++); }
}
