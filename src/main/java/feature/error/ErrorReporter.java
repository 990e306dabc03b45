package feature.error;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import feature.diagnostics.DiagnosticsCenter;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Lets the user describe a problem and saves the description with the program's diagnostics as
 * a report file for support. The file's place is shown to the user.
 */
public class ErrorReporter {
    private File reportFile;

    public ErrorReporter(Component owner) {
        String description = JOptionPane.showInputDialog(owner, Language.get("Report_problem_description"),
                Language.get("Report_problem"), JOptionPane.QUESTION_MESSAGE);
        if (description == null) {
            return;
        }
        try {
            reportFile = write(description, new File(System.getProperty("java.io.tmpdir")));
            JOptionPane.showMessageDialog(owner, Language.get("Report_problem_saved") + "\n" + reportFile.getPath(),
                    Language.get("Report_problem"), JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException e) {
            AdjustmentSettings.logError("problem report not written", e);
        }
    }

    /**
     * The report written, or null when the user cancelled or it could not be written.
     */
    public File getReportFile() {
        return reportFile;
    }

    /**
     * Writes the description and the diagnostics to a new file in dir, named by the time.
     */
    static File write(String description, File dir) throws IOException {
        String name = "problem-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".txt";
        File file = new File(dir, name);
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write(description);
            out.write("\n\n");
            out.write(DiagnosticsCenter.report());
        } finally {
            out.close();
        }
        return file;
    }
}
