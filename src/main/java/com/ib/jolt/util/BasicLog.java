package com.ib.jolt.util;

/**
 * A sink for log lines; BasicLogger hands every line to the installed one.
 */
public interface BasicLog {

    void error(String str, Throwable e);

    void error(String str);

    void log(String str);

    void warning(String str);

    void debug(String str);
}
