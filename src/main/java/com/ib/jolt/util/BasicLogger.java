package com.ib.jolt.util;

/**
 * Holds the BasicLog that log lines go to. Until one is installed, lines go to the standard
 * error stream.
 */
public final class BasicLogger {

    private static final BasicLog CONSOLE = new BasicLog() {
        public void error(String str, Throwable e) {
            System.err.println("ERROR " + str);
            if (e != null) {
                e.printStackTrace();
            }
        }

        public void error(String str) {
            System.err.println("ERROR " + str);
        }

        public void log(String str) {
            System.err.println(str);
        }

        public void warning(String str) {
            System.err.println("WARNING " + str);
        }

        public void debug(String str) {
            System.err.println("DEBUG " + str);
        }
    };

    private static volatile BasicLog basicLog = CONSOLE;

    private BasicLogger() {
    }

    /**
     * Installs the log; null goes back to the standard error stream.
     */
    public static void setBasicLog(BasicLog log) {
        basicLog = (log != null) ? log : CONSOLE;
    }

    public static BasicLog getBasicLog() {
        return basicLog;
    }
}
