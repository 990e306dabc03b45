package talrenex;

/**
 * Gives a label text for an execution and for a row of executions.
 */
interface ExecTextFormatter {

    String format(Execution execution);

    String format(Position2 item);
}
