package feature.oats.data;

/**
 * Visits each report of a list (see OatsReportList.forEach).
 */
interface ReportVisitor
{
    void visit(OatsReport report);
}
