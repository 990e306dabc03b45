package com.ib.jolt.util;

/**
 * Writes log lines built from parts to the BasicLogger's log. The first part is usually the
 * object that logs, shown by its class name; the other parts are joined with spaces, and a
 * Throwable among them is handed to the log with the line.
 */
public final class LogWriter {

    private LogWriter() {
    }

    public static void Debug(Object source, Object... args) {
        Object[] parts = join(source, args);
        BasicLogger.getBasicLog().debug(format(parts));
    }

    public static void Info(Object source, Object... args) {
        Object[] parts = join(source, args);
        BasicLogger.getBasicLog().log(format(parts));
    }

    public static void Warn(Object source, Object... args) {
        Object[] parts = join(source, args);
        BasicLogger.getBasicLog().warning(format(parts));
    }

    public static void Error(Object source, Object... args) {
        Object[] parts = join(source, args);
        Throwable t = findThrowable(parts);
        if (t != null) {
            BasicLogger.getBasicLog().error(format(parts), t);
        } else {
            BasicLogger.getBasicLog().error(format(parts));
        }
    }

    public static void Fatal(Object source, Object... args) {
        Object[] parts = join(source, args);
        Throwable t = findThrowable(parts);
        BasicLogger.getBasicLog().error("FATAL " + format(parts), t);
    }

    /** Puts the source before the other parts. */
    private static Object[] join(Object source, Object[] args) {
        Object[] parts = new Object[args.length + 1];
        parts[0] = source;
        System.arraycopy(args, 0, parts, 1, args.length);
        return parts;
    }

    private static Throwable findThrowable(Object[] parts) {
        for (int i = parts.length - 1; i >= 0; i--) {
            if (parts[i] instanceof Throwable) {
                return (Throwable) parts[i];
            }
        }
        return null;
    }

    /**
     * E.g. (a Db object, "connecting to", "dir") gives "Db: connecting to dir".
     */
    static String format(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            Object part = parts[i];
            if (i == 0 && part != null && !(part instanceof String) && !(part instanceof Throwable)) {
                sb.append(part.getClass().getSimpleName()).append(':');
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
