package talrenex;

/**
 * Where an execution table takes its executions from: the execution report manager.
 */
public enum ExecReportTableModel$ReportSourceEnum
{
    EXEC_REPORT_MGR
}
