package jconnection.service;

/**
 * Files that service messages are traced to: one for messages received, one for messages sent.
 */
public class ServiceMessageLog {
    private static String inFile;
    private static String outFile;

    public static synchronized void setInFile(String path) {
        inFile = path;
    }

    public static synchronized void setOutFile(String path) {
        outFile = path;
    }

    public static synchronized String getInFile() {
        return inFile;
    }

    public static synchronized String getOutFile() {
        return outFile;
    }
}
