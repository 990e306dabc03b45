/*
 * Holds the OATS reports as a sortable list that also serves as a table row source. It searches
 * them with ReportMatcher objects, wrapping each hit and its result in a MatchedReport.
 */
package feature.oats.data;

import java.util.ArrayList;

import jcolumn.sort.SortableList;
import jcolumn.sort.SortableTableModel;

import jtable.basic.RowSource;

import jutils.ToolbarSettings;

public class OatsReportList extends SortableList 
	implements RowSource
{
    /**
     * MATCH_ALL is the matcher hasBroadcastReports uses to test whether any report is present.
     */
    public static final ReportMatcher MATCH_ALL = new AnyReportMatcher();
    public static final MatchResult   NO_MATCH = new MatchResult(false);
    
	public OatsReportList()
        { super(null); }

    public OatsReport getReport(int index)
        { return (OatsReport) get(index); }
    
    public int indexOfReport(OatsReport report)
        { return indexOf(report); }

    /** Makes the table show the reports in its sort order; null detaches it. */
    public void setTableModel(SortableTableModel table)
        { setModel(table); }

    public void addReport(OatsReport report)
        { addElement((Object) report); }
    
    public void insert(int index, OatsReport report)
    	{ add(index, report); }
    
    /**
     * Returns the report's old index, or -1 when it is absent, in which case the miss is logged
     * and the list is left unchanged.
     */
    public int removeReport(OatsReport report)
    {
        int index = getList().indexOf(report);
        
        if (index == -1) {
            ToolbarSettings.logError("can't remove report [" + report + "] from list " + 
                     "[" + this + "]");
        } else {
	        getList().remove(index);
	    }
        
        return index;
    }

    private ReportIterator reportIterator()
    	{ return new ReportListIterator(this); }
    
    public void forEach(ReportVisitor visitor)
    {
        for (ReportIterator rIter = reportIterator(); rIter.hasNext();)
            visitor.visit(rIter.next());
    }
    
    public boolean hasMatch(ReportMatcher matcher)
    	{ return findMatches(matcher).length > 0; }
    
    public MatchedReport[] findMatches(ReportMatcher matcher)
    {
        ArrayList matches = new ArrayList();
    
        for (ReportIterator rIter = reportIterator(); rIter.hasNext();) {
        	OatsReport report = rIter.next();
        	MatchResult matchResult = matcher.match(report);
        
        	// Only matches are wrapped with their MatchResult; a matcher asking for one match ends
        	// the scan here, so at most one element is returned.
        	if (matchResult.isMatch()) {
        		matches.add(new MatchedReport(report, matchResult));
        		
	        	if (matcher.oneMatchOnly())
	        		break;
	        }
        }
        
        // Never returns null; no match gives an empty array.
        return (MatchedReport[]) matches.toArray(
        		new MatchedReport[matches.size()]);
    }
    
    @Override
    public String toString()
        { return "ArOatsReport [" + super.toString() + "]"; }
    
}
