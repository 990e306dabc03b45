package talrenex;

import java.util.List;
import java.util.Map;

/**
 * The executions of one trading day, by key, by name and by account.
 */
public interface IExecReportStorage {

    void addReport(ExecKeyPair keyPair, Execution report);

    List getReports();

    Map getReportsByKey();

    Map getReportsByName();

    List getReportsByAccount(long account);
}
