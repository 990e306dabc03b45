/*
 * Checks that the exec storage of a TodayReportStorage indexes final execution reports by their
 * numeric account, while still listing every report. Reports come from a FieldDecoder that takes
 * its account from the argument and has the last flag set.
 */
package jalrotor.trades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.FieldDecoder;
import talrenex.ExecKeyPair;
import talrenex.Execution;
import talrenex.IExecReportStorage;

public class ExecReportStorageTest {

    /**
     * Builds an Execution for the given account string, marked through Contract.LAST so that
     * isLast holds.
     */
    private static Execution report(String account) {
        FieldDecoder f = new FieldDecoder();
        f.setField(11, "42.0");
        f.setField(17, "0000e0d5.01");
        f.setField(talrenex.Contract.ACCOUNT, account);
        f.setField(talrenex.Contract.LAST, "Y");
        return new Execution(new talrenex.Contract(f));
    }

    @Test
    public void finalReportsAreIndexedByTheirAccount() {
        IExecReportStorage storage = new TodayReportStorage(null).getExecStorage();
        Execution first = report("1001");
        Execution other = report("2002");
        assertTrue(first.isLast());
        storage.addReport(new ExecKeyPair("a", 1), first);
        storage.addReport(new ExecKeyPair("b", 2), other);
        // The account string "1001" is looked up as the int 1001.
        assertEquals(1, storage.getReportsByAccount(1001).size());
        assertEquals(first, storage.getReportsByAccount(1001).get(0));
        assertEquals(2, storage.getReports().size());
        // An account with no reports gives an empty list, not null.
        assertTrue(storage.getReportsByAccount(3003).isEmpty());
    }
}
