package jutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Static helpers that the whole client shares: the log, text and number checks, null-safe
 * equality, the global debug flags, running work on the event thread and placing windows.
 * Several names do the same job; each such name calls the one that holds the work.
 *
 * Numbers use Double.MAX_VALUE (Integer.MAX_VALUE for ints) as the mark of a value that is not
 * set, as the market data and order fields do.
 */
public class AdjustmentSettings {

    /** Month codes of expiries (MMMyy), January first. */
    public static final String[] MONTH_CODES = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };

    /** Log levels, lowest first. */
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_ERROR = 3;

    private static final String[] LEVEL_NAMES = { "DEBUG", "INFO", "WARN", "ERROR" };

    // Global switches flipped by hotkeys, debug menus and the panels that read them.
    public static boolean active;
    public static boolean checkFlag;
    public static boolean controlFlag;
    public static boolean debugFlag;
    public static boolean debugMode;
    public static boolean debugToggle;
    public static boolean devMode;
    public static boolean enabled;
    public static boolean flag;
    public static boolean flipFlag;
    public static boolean flipState;
    public static boolean flipped;
    public static boolean guardToggle;
    public static boolean invertFlags;
    public static boolean pegSync;
    public static boolean reverseEnabled;
    public static boolean reversed;
    public static boolean state;
    public static boolean stateFlag;
    public static boolean stateToggled;
    public static boolean switchFlag;
    public static boolean switchState;
    public static boolean toggle;
    public static boolean toggleFlag;
    public static boolean toggleState;
    public static boolean toggled;
    public static boolean verifyFlag;

    private static final Object LOCK = new Object();
    private static final Object LOG_LOCK = new Object();
    private static final SimpleDateFormat LOG_TIME = new SimpleDateFormat("HH:mm:ss:SSS");

    private static PrintWriter logWriter;
    private static String logFileName;
    private static Object loginConfig;
    private static String lastAuditMessage;
    private static ExecutorService executor;

    /** The lock that guards the client's shared order and market data state. */
    public static Object getLock() {
        return LOCK;
    }

    public static Object getSyncLock() {
        return getLock();
    }

    // ---------------------------------------------------------------- log

    /** Sends the log to the given file from now on (appending); null goes back to stderr. */
    public static void setLogFile(String fileName) {
        synchronized (LOG_LOCK) {
            if (logWriter != null) {
                logWriter.close();
                logWriter = null;
            }
            logFileName = fileName;
            if (fileName != null) {
                try {
                    logWriter = new PrintWriter(new FileWriter(fileName, true), true);
                } catch (IOException e) {
                    logWriter = null;
                    System.err.println("can't open log file " + fileName + ": " + e);
                }
            }
        }
    }

    public static String getLogFile() {
        return logFileName;
    }

    /** Closes the log file; later messages go to stderr. */
    public static void closeLog() {
        setLogFile(null);
    }

    /** True when debug messages are written to the log. */
    public static boolean isDebug() {
        return debugMode || Boolean.getBoolean("jts.debug");
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** Writes one line at the given level, with the time, and the stack trace of t if any. */
    public static void write(int level, String message, Throwable t) {
        if (level == LEVEL_DEBUG && !isDebug()) {
            return;
        }
        synchronized (LOG_LOCK) {
            PrintWriter out = logWriter != null ? logWriter : new PrintWriter(System.err, true);
            out.println(LOG_TIME.format(new Date()) + " " + LEVEL_NAMES[level] + " " + message);
            if (t != null) {
                t.printStackTrace(out);
            }
            out.flush();
        }
    }

    public static void log(String message) {
        write(LEVEL_INFO, message, null);
    }

    public static void info(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        log(message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void notice(String message) {
        log(message);
    }

    public static void logNote(String message) {
        log(message);
    }

    public static void print(String message) {
        log(message);
    }

    public static void debug(String message) {
        write(LEVEL_DEBUG, message, null);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void logDetail(String message) {
        debug(message);
    }

    public static void trace(String message) {
        debug(message);
    }

    public static void logTrace(String message) {
        debug(message);
    }

    public static void warn(String message) {
        write(LEVEL_WARNING, message, null);
    }

    public static void warning(String message) {
        warn(message);
    }

    public static void logWarning(String message) {
        warn(message);
    }

    public static void logWarning(String message, Throwable t) {
        write(LEVEL_WARNING, message, t);
    }

    public static void error(String message) {
        write(LEVEL_ERROR, message, null);
    }

    public static void error(Throwable t) {
        write(LEVEL_ERROR, String.valueOf(t), t);
    }

    public static void error(String message, Throwable t) {
        write(LEVEL_ERROR, message, t);
    }

    public static void err(String message) {
        error(message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logError(String message, Throwable t) {
        error(message, t);
    }

    public static void errorWithCause(String message, Throwable t) {
        error(message, t);
    }

    public static void reportError(String message) {
        error(message);
    }

    public static void reportError(Throwable t) {
        error(t);
    }

    public static void reportError(String message, Throwable t) {
        error(message, t);
    }

    /** Logs a state the code should never reach, with the stack that led to it. */
    public static void reportBug(String message) {
        error("Bug: " + message, new Throwable(message));
    }

    public static void exception(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logException(String message, Throwable t) {
        error(message, t);
    }

    public static void logThrowable(Throwable t) {
        error(t);
    }

    public static void logFailure(Throwable t) {
        error(t);
    }

    public static void report(Throwable t) {
        error(t);
    }

    public static void reportException(Throwable t) {
        error(t);
    }

    /** Logs an error with the current stack when the condition is false. */
    public static void assertTrue(boolean condition) {
        if (!condition) {
            error("Assertion failed", new Throwable("Assertion failed"));
        }
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** A stopwatch for a piece of work; stopTimer logs how long it took. */
    public static ShowNewsExternallyHotkey startTimer(String description) {
        return new ShowNewsExternallyHotkey(description);
    }

    public static void stopTimer(ShowNewsExternallyHotkey timer) {
        if (timer != null) {
            log(timer.getDescription() + " took " + timer.stop() + " ms");
        }
    }

    /**
     * True when the message equals the one passed just before it, so that the audit trail does
     * not hold the same line twice in a row.
     */
    public static boolean isDuplicate(String message) {
        synchronized (LOG_LOCK) {
            boolean same = message != null && message.equals(lastAuditMessage);
            lastAuditMessage = message;
            return same;
        }
    }

    /**
     * The path of an audit file without its extension: the file of the day (or other name) in
     * the audit directory, as the audit trail viewer looks for it.
     */
    public static String getAuditFileName(String dir, String name) {
        return combinePath(dir, name);
    }

    // ---------------------------------------------------------------- modes

    public static void setLoginConfig(Object config) {
        loginConfig = config;
    }

    public static Object getLoginConfig() {
        return loginConfig;
    }

    public static boolean isQaMode() {
        return Boolean.getBoolean("jts.qa");
    }

    public static boolean isTestMode() {
        return isQaMode() || Boolean.getBoolean("jts.test");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** A switch value read as on or off: a Boolean, a non-zero number, or a "true" text. */
    public static boolean isEnabled(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return toBoolean(value);
    }

    public static boolean isServerEnabled() {
        return !Boolean.getBoolean("jts.noserver");
    }

    public static boolean isRestrictedMode() {
        return Boolean.getBoolean("jts.restricted");
    }

    public static boolean isUnrestricted() {
        return !isRestrictedMode();
    }

    public static boolean isClipboardAllowed() {
        return isUnrestricted() && !GraphicsEnvironment.isHeadless();
    }

    /** True when components get names (for the QA tools that find them by name). */
    public static boolean isComponentNamingEnabled() {
        return isQaMode() || Boolean.getBoolean("jts.componentNames");
    }

    public static boolean useComponentNames() {
        return isComponentNamingEnabled();
    }

    /** True when the JDK's own Xerces parser can be loaded. */
    public static boolean isJdkXercesAvailable() {
        try {
            Class.forName("com.sun.org.apache.xerces.internal.parsers.SAXParser");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** True for a display mode that asks for enlarged windows. */
    public static boolean isEnlarged(Object displayMode) {
        return displayMode != null && displayMode.toString().toUpperCase(Locale.US).indexOf("LARGE") >= 0;
    }

    // ---------------------------------------------------------------- text checks

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null, an empty string, or an empty collection, map or array. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof String) {
            return ((String) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map) o).isEmpty();
        }
        if (o instanceof Object[]) {
            return ((Object[]) o).length == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNonEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean hasValue(String s) {
        return !isEmpty(s);
    }

    public static boolean hasContent(String s) {
        return !isEmpty(s);
    }

    public static boolean isSet(String s) {
        return !isEmpty(s);
    }

    public static boolean isValid(String s) {
        return !isEmpty(s);
    }

    public static boolean isNull(Object o) {
        return isEmpty(o);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * A value that is there: text that is not blank, a number that is set (not the MAX_VALUE of
     * its type, not NaN), a collection, map or array that is not empty, any other object.
     */
    public static boolean hasText(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof String) {
            return hasText((String) o);
        }
        if (o instanceof Double || o instanceof Float) {
            return isValid(((Number) o).doubleValue()) && !(o instanceof Float && ((Float) o).floatValue() == Float.MAX_VALUE);
        }
        if (o instanceof Integer) {
            return isValid(((Integer) o).intValue());
        }
        if (o instanceof Long) {
            return ((Long) o).longValue() != Long.MAX_VALUE;
        }
        if (o instanceof Collection || o instanceof Map || o instanceof Object[]) {
            return !isEmpty(o);
        }
        return true;
    }

    public static boolean isValid(Object o) {
        return hasText(o);
    }

    public static boolean isBlank(Object o) {
        return !hasText(o);
    }

    /** Null, or an object whose text is blank. */
    public static boolean isNullOrBlank(Object o) {
        return o == null || isBlank(o.toString());
    }

    public static boolean isEmptyValue(Object o) {
        return isNullOrBlank(o);
    }

    /** A symbol that is set keeps its sorted place among the presets. */
    public static boolean isPinned(String symbol) {
        return hasText(symbol);
    }

    public static boolean isAllowed(String name) {
        return hasText(name);
    }

    /** True when a destination is named, so that its settings apply. */
    public static boolean isDefined(Object destination) {
        return destination != null && hasText(destination.toString());
    }

    public static boolean isKnownReason(String reason) {
        return hasText(reason);
    }

    /** True when the update carries a code, that is when the server adjusted the row. */
    public static boolean isAdjusted(Object code) {
        return code != null && hasText(code.toString());
    }

    /** A name is valid when it has text and no character that a file or XML name cannot hold. */
    public static boolean isValidName(String name) {
        if (isBlank(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < ' ' || "\\/:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** The name trimmed, with every character other than letters, digits, '_' and '-' as '_'. */
    public static String sanitizeName(String name) {
        if (name == null) {
            return "";
        }
        String s = name.trim();
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' ? c : '_');
        }
        return sb.toString();
    }

    public static boolean isXmlLike(String text) {
        return text != null && text.trim().startsWith("<");
    }

    /** Parses "true", "yes", "y" and "1" (any case) as true; anything else is false. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value == null) {
            return false;
        }
        String s = value.toString().trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("y") || s.equals("1");
    }

    // ---------------------------------------------------------------- text

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String nonNull(String s) {
        return nullToEmpty(s);
    }

    public static String notNull(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }

    /** The object's text, or "" for null. */
    public static String asString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String toText(Object o) {
        return asString(o);
    }

    /** Trimmed text, "" for null. */
    public static String clean(String s) {
        return s == null ? "" : s.trim();
    }

    public static String normalize(String s) {
        return clean(s);
    }

    public static String normalizeText(String s) {
        return clean(s);
    }

    /** Trimmed upper case text, for keys that sort and compare without case. */
    public static String toSortKey(String s) {
        return clean(s).toUpperCase(Locale.US);
    }

    /** Mode of convert: the text as typed. */
    public static final int CONVERT_AS_TYPED = 0;
    /** Mode of convert: upper case, as symbols are looked up. */
    public static final int CONVERT_UPPER_CASE = 1;

    /** The typed text in the given mode: 0 as typed, 1 trimmed and in upper case. */
    public static String convert(String text, int mode) {
        if (text == null || mode != CONVERT_UPPER_CASE) {
            return text;
        }
        return text.trim().toUpperCase(Locale.US);
    }

    /** The first letter in upper case, the rest as given. */
    public static String capitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Only the digits of an expiry typed as e.g. "2026-12" or "20261218". */
    public static String parseExpiry(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Joins the parts of a path with the file separator; an empty directory gives the name. */
    public static String combinePath(String dir, String name) {
        if (isEmpty(dir)) {
            return name;
        }
        if (isEmpty(name)) {
            return dir;
        }
        if (dir.endsWith("/") || dir.endsWith("\\") || dir.endsWith(File.separator)) {
            return dir + name;
        }
        return dir + File.separator + name;
    }

    /** Replaces every line break (\r\n, \n or \r) by the given text. */
    public static String replaceLineBreaks(String text, String replacement) {
        if (text == null) {
            return null;
        }
        return text.replace("\r\n", "\n").replace('\r', '\n').replace("\n", replacement);
    }

    public static String wrapLines(String text, String lineBreak) {
        return replaceLineBreaks(text, lineBreak);
    }

    /** The text as an html label: markup characters escaped and line breaks as &lt;br&gt;. */
    public static String toHtml(String text) {
        if (text == null) {
            return null;
        }
        if (text.regionMatches(true, 0, "<html>", 0, 6)) {
            return text;
        }
        String s = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html>" + replaceLineBreaks(s, "<br>") + "</html>";
    }

    /**
     * Fills the arguments into the pattern: "%s" patterns use String.format, others have "{0}",
     * "{1}", ... replaced.
     */
    public static String format(String pattern, String... args) {
        if (pattern == null) {
            return null;
        }
        if (args == null || args.length == 0) {
            return pattern;
        }
        if (pattern.indexOf("%s") >= 0) {
            return String.format(pattern, (Object[]) args);
        }
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", args[i] == null ? "" : args[i]);
        }
        return result;
    }

    public static String substitute(String pattern, String... args) {
        return format(pattern, args);
    }

    public static String formatMessage(String pattern, String... args) {
        return format(pattern, args);
    }

    /** Splits on any of the delimiter characters; empty parts are dropped, the others trimmed. */
    public static String[] split(String text, String delimiters) {
        List list = splitToList(text, delimiters);
        return (String[]) list.toArray(new String[list.size()]);
    }

    public static List splitToList(String text, String delimiters) {
        List list = new ArrayList();
        if (text == null) {
            return list;
        }
        StringTokenizer st = new StringTokenizer(text, delimiters);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (token.length() > 0) {
                list.add(token);
            }
        }
        return list;
    }

    /** The comma separated parts of the text. */
    public static List splitToList(String text) {
        return splitToList(text, ",");
    }

    public static List toList(String text) {
        return splitToList(text);
    }

    /** The parts of a contract key such as "IBM_STK_SMART" or "ES 202612 FUT". */
    public static List splitParts(String key) {
        return splitToList(key, "_ \t");
    }

    /** The items joined with commas. */
    public static String join(String[] items) {
        if (items == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }

    public static String join(List items) {
        if (items == null) {
            return "";
        }
        return join((String[]) toStrings(items));
    }

    private static String[] toStrings(List items) {
        String[] result = new String[items.size()];
        int i = 0;
        for (Iterator it = items.iterator(); it.hasNext(); i++) {
            result[i] = String.valueOf(it.next());
        }
        return result;
    }

    /** True when the identifier matches the pattern, in which '*' stands for any text; case is ignored. */
    public static boolean matches(String pattern, String identifier) {
        if (isEmpty(pattern)) {
            return true;
        }
        if (identifier == null) {
            return false;
        }
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(identifier).matches();
    }

    /**
     * Whether an order in this fill state shows among the orders of the source's quote tables: a
     * partially filled order always does, an order without fills only where the tables list working
     * orders, as the option trader's do.
     */
    public static boolean matches(boolean partialFill, trader.order.OrderSource2 source) {
        return partialFill || source == trader.order.OrderSource2.OPT_TRADER;
    }

    public static boolean matchesKey(String key, String name) {
        return equalsText(key, name);
    }

    public static boolean contains(Object[] items, Object item) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (areEqual(items[i], item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean contains(Collection items, Object item) {
        return items != null && items.contains(item);
    }

    // ---------------------------------------------------------------- equality

    /** Null-safe equals: two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean same(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equalObjects(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean samePaint(Paint a, Paint b) {
        return areEqual(a, b);
    }

    public static boolean sameContext(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean stringsEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalStrings(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalsString(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean stringsMatch(String a, String b) {
        return areEqual(a, b);
    }

    /** Dates as text of the same day. */
    public static boolean sameDay(String a, String b) {
        return areEqual(a, b);
    }

    /** Null-safe equals that ignores case. */
    public static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean sameText(String a, String b) {
        return equalsText(a, b);
    }

    public static boolean isSameText(String a, String b) {
        return equalsText(a, b);
    }

    public static boolean textEquals(String a, String b) {
        return equalsText(a, b);
    }

    public static boolean isSameSide(String side, String other) {
        return equalsText(side, other);
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static int safeHashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static int hashOf(Object o) {
        return safeHashCode(o);
    }

    public static boolean approxEqual(double a, double b, double tolerance) {
        return Math.abs(a - b) < tolerance;
    }

    public static boolean approxEquals(double a, double b, double tolerance) {
        return approxEqual(a, b, tolerance);
    }

    public static boolean nearlyEqual(double a, double b, double tolerance) {
        return approxEqual(a, b, tolerance);
    }

    // ---------------------------------------------------------------- numbers

    /** Below this a double counts as zero. */
    public static final double EPSILON = 1e-10;

    /** Not Double.MAX_VALUE, the mark of an unset value. */
    public static boolean isSet(double d) {
        return d != Double.MAX_VALUE;
    }

    public static boolean hasText(double d) {
        return isSet(d);
    }

    public static boolean isUnset(double d) {
        return !isValid(d);
    }

    public static boolean isUndefined(double d) {
        return !isValid(d);
    }

    public static boolean isMissing(double d) {
        return d == Double.MAX_VALUE;
    }

    public static boolean isMissing(int i) {
        return i == Integer.MAX_VALUE;
    }

    /** Not Integer.MAX_VALUE, the mark of an unset int. */
    public static boolean isSet(int i) {
        return i != Integer.MAX_VALUE;
    }

    public static boolean isValid(int i) {
        return i != Integer.MAX_VALUE;
    }

    /** Set, and a finite number. */
    public static boolean isValid(double d) {
        return d != Double.MAX_VALUE && !Double.isNaN(d) && !Double.isInfinite(d);
    }

    public static boolean isInvalid(double d) {
        return !isValid(d);
    }

    public static boolean isValidNumber(double d) {
        return isValid(d);
    }

    public static boolean isValidValue(double d) {
        return isValid(d);
    }

    public static boolean isNaN(double d) {
        return Double.isNaN(d);
    }

    public static boolean isZero(double d) {
        return Math.abs(d) < EPSILON;
    }

    public static boolean isZero(int i) {
        return i == 0;
    }

    public static boolean isNonZero(double d) {
        return isValid(d) && !isZero(d);
    }

    public static boolean isPositive(double d) {
        return isValid(d) && d > EPSILON;
    }

    /** A time in milliseconds after the epoch, not the unset mark. */
    public static boolean isValidTime(long millis) {
        return millis > 0 && millis != Long.MAX_VALUE;
    }

    /** The value rounded half up to the given number of decimals. */
    public static double round(double value, int decimals) {
        if (!isValid(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /** The greatest common divisor of the absolute values; 1 when all are zero or none given. */
    public static int commonDivisor(int[] values) {
        int gcd = 0;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                int b = Math.abs(values[i]);
                int a = gcd;
                while (b != 0) {
                    int t = a % b;
                    a = b;
                    b = t;
                }
                gcd = a;
            }
        }
        return gcd == 0 ? 1 : gcd;
    }

    public static double[] copyArray(double[] values) {
        return values == null ? null : (double[]) values.clone();
    }

    /** Parses the trimmed text; throws NumberFormatException for text that is not a number. */
    public static double parseDouble(String text) {
        if (text == null) {
            throw new NumberFormatException("null");
        }
        return Double.parseDouble(text.trim().replace(",", ""));
    }

    private static String format(double value, String pattern) {
        if (!isValid(value)) {
            return "";
        }
        DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(value);
    }

    /** Up to ten decimals, no grouping, "" for an unset value. */
    public static String formatNumber(double value) {
        return format(value, "0.##########");
    }

    public static String formatNumber(float value) {
        return isValid(value) && value != Float.MAX_VALUE ? formatNumber(Double.parseDouble(Float.toString(value))) : "";
    }

    public static String format(double value) {
        return formatNumber(value);
    }

    public static String formatDefault(double value) {
        return formatNumber(value);
    }

    public static String formatPrice(double value) {
        return formatNumber(value);
    }

    /** Money: grouped thousands and two decimals. */
    public static String formatAmount(double value) {
        return format(value, "#,##0.00");
    }

    public static String formatAmount(double value, NumberFormat format) {
        if (!isValid(value)) {
            return "";
        }
        return format == null ? formatAmount(value) : format.format(value);
    }

    /** "" for Integer.MAX_VALUE, the number otherwise. */
    public static String formatInt(int value) {
        return value == Integer.MAX_VALUE ? "" : Integer.toString(value);
    }

    /** The number text without a fraction of zero: "2.0" gives "2", "2.50" gives "2.5". */
    public static String formatDecimal(String text) {
        if (isBlank(text)) {
            return "";
        }
        try {
            return formatNumber(parseDouble(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** The text of a value for a details table: numbers formatted, "" for null and unset. */
    public static String formatValue(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Integer && ((Integer) value).intValue() == Integer.MAX_VALUE) {
                return "";
            }
            return formatNumber(d);
        }
        return asString(value);
    }

    public static String formatValue(double value) {
        return formatNumber(value);
    }

    // ---------------------------------------------------------------- threads

    /** Runs the task later on the event thread. */
    public static void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static void runLater(Runnable task) {
        invokeLater(task);
    }

    public static void runDeferred(Runnable task) {
        invokeLater(task);
    }

    /** Runs the task now when on the event thread, else later on it. */
    public static void runOnEdt(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnEdt(task);
    }

    /** Runs the task on the client's background worker thread, one task after another. */
    public static void execute(Runnable task) {
        ExecutorService service;
        synchronized (LOCK) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "JTS-Worker");
                    t.setDaemon(true);
                    return t;
                });
            }
            service = executor;
        }
        service.execute(task);
    }

    /** Sleeps; an interrupt ends the sleep and is kept on the thread. */
    public static void sleep(long millis) {
        pause(millis);
    }

    /** Sleeps; false when the sleep was interrupted. */
    public static boolean pause(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    // ---------------------------------------------------------------- files

    /**
     * Zips the file into zipName under the entry name. False when the file is missing, larger
     * than maxBytes, or cannot be written.
     */
    public static boolean zipFile(String fileName, String zipName, String entryName, int maxBytes) {
        File file = new File(fileName);
        if (!file.isFile() || file.length() > maxBytes) {
            warn("can't zip " + fileName + (file.isFile() ? ": larger than " + maxBytes + " bytes" : ": no such file"));
            return false;
        }
        try (InputStream in = new FileInputStream(file);
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipName))) {
            out.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
            return true;
        } catch (IOException e) {
            logError("can't zip " + fileName + " to " + zipName, e);
            return false;
        }
    }

    // ---------------------------------------------------------------- windows

    public static Window getWindow(Component c) {
        if (c == null) {
            return null;
        }
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /** Centers the window on its owner when the owner shows, else on the screen. */
    public static void center(Window w) {
        Window owner = w.getOwner();
        if (owner != null && owner.isShowing()) {
            centerOnParent(w, owner);
        } else {
            centerOnScreen(w);
        }
    }

    public static void centerOnScreen(Window w) {
        Rectangle screen;
        try {
            screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        } catch (Throwable t) {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            screen = new Rectangle(0, 0, d.width, d.height);
        }
        Dimension size = w.getSize();
        w.setLocation(screen.x + Math.max(0, (screen.width - size.width) / 2),
                screen.y + Math.max(0, (screen.height - size.height) / 2));
    }

    public static void centerOnParent(Window w, Component parent) {
        if (parent == null || !parent.isShowing()) {
            centerOnScreen(w);
            return;
        }
        Point p = parent.getLocationOnScreen();
        Dimension ps = parent.getSize();
        Dimension size = w.getSize();
        w.setLocation(Math.max(0, p.x + (ps.width - size.width) / 2), Math.max(0, p.y + (ps.height - size.height) / 2));
    }

    public static void centerWindow(Window w) {
        center(w);
    }

    public static void placeWindow(Window w) {
        center(w);
    }

    public static void positionWindow(Window w) {
        center(w);
    }

    /** Lets the Escape key close the dialog. */
    public static void registerDialog(final JDialog dialog) {
        JRootPane root = dialog.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeDialog");
        root.getActionMap().put("closeDialog", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
    }

    /** Names the unnamed components of the container after their class when naming is on. */
    public static void initialize(Container container) {
        if (!isComponentNamingEnabled()) {
            return;
        }
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i].getName() == null) {
                children[i].setName(children[i].getClass().getSimpleName() + i);
            }
            if (children[i] instanceof Container) {
                initialize((Container) children[i]);
            }
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * The message with the arguments filled into its "{0}", "{1}", ... places; arguments that
     * have no place are added on lines of their own.
     */
    static String compose(String message, String[] args) {
        String text = nullToEmpty(message);
        if (args == null) {
            return text;
        }
        StringBuffer sb = new StringBuffer(text);
        for (int i = 0; i < args.length; i++) {
            String place = "{" + i + "}";
            int at = sb.indexOf(place);
            if (at >= 0) {
                sb.replace(at, at + place.length(), nullToEmpty(args[i]));
            } else if (hasText(args[i])) {
                sb.append('\n').append(args[i]);
            }
        }
        return sb.toString();
    }

    private static void show(Component parent, String text, String title, int type) {
        log((type == JOptionPane.ERROR_MESSAGE ? "Error dialog: " : "Message dialog: ") + text);
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        JOptionPane.showMessageDialog(parent, text, title, type);
    }

    public static void showMessage(String message) {
        showMessage(null, message);
    }

    public static void showMessage(Component parent, String message, String... args) {
        show(parent, compose(message, args), "Message", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showInfo(Component parent, String message, String... args) {
        showMessage(parent, message, args);
    }

    /** A message dialog whose only text is its title line. */
    public static void showTitle(Component parent, String title) {
        showMessage(parent, title);
    }

    public static void showWarning(Component parent, String message) {
        show(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void showError(String message) {
        showError(null, message);
    }

    public static void showError(Component parent, String message) {
        show(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorMessage(Component parent, String message) {
        showError(parent, message);
    }

    public static boolean confirm(Component parent, String message) {
        return confirm(parent, message, JOptionPane.YES_NO_OPTION);
    }

    /** True when the user answers yes; the option type is JOptionPane's. */
    public static boolean confirm(Component parent, String message, int optionType) {
        log("Confirm dialog: " + message);
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        return JOptionPane.showConfirmDialog(parent, message, "Confirm", optionType) == JOptionPane.YES_OPTION;
    }

    /** The text the user typed, null when cancelled. */
    public static String showInputDialog(Object parent, String message, String initialValue) {
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        Component c = parent instanceof Component ? (Component) parent : null;
        return JOptionPane.showInputDialog(c, message, initialValue);
    }
}
