package toolkit.print;

/**
 * What a print dialog sends to the printer: either a list of parts (the job) or a report (the
 * document).
 */
public class Printer {
    private final PrintJobList job = new PrintJobList();
    private final ReportDocument document = new ReportDocument();

    public PrintJobList getJob() {
        return job;
    }

    public ReportDocument getDocument() {
        return document;
    }
}
