package jclient.record;

import java.io.IOException;
import java.io.PrintWriter;

import jutils.LogFiles;

/**
 * A LineWriter that writes each line to the log file with the given name.
 */
class FileLogSink implements LineWriter {

    final String fileName;

    FileLogSink(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The writer is fetched and flushed on every line, so each line reaches the file as it is
     * written. An IOException is printed, not passed on.
     */
    @Override
    public void writeLine(String line) {
        try {
            PrintWriter logWriter = LogFiles.getInstance().getWriter(fileName, fileName);
            logWriter.println(line);
            logWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
