package jutils;

import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * The chart debug log. Each area has its own level; a message is written when its level is at
 * least the area's level. Areas start at the level of the system property
 * "jts.chartlog.level" (a java.util.logging level name), WARNING by default.
 */
public class ChartLogWriter {

    /** The parts of the chart code that log separately. */
    public enum DebugArea {
        DATA, GRAPHS, PLOTTING, QUERY, QUERY_RESPONSE, UPDATE, WINDOWS, ZOOM
    }

    private static final Map<DebugArea, Level> LEVELS = new EnumMap<DebugArea, Level>(DebugArea.class);

    static {
        Level level = Level.WARNING;
        try {
            level = Level.parse(System.getProperty("jts.chartlog.level", "WARNING"));
        } catch (IllegalArgumentException e) {
            AdjustmentSettings.logWarning("bad jts.chartlog.level, using WARNING");
        }
        for (DebugArea area : DebugArea.values()) {
            LEVELS.put(area, level);
        }
    }

    public static synchronized Level getLevel(DebugArea area) {
        return LEVELS.get(area);
    }

    public static synchronized void setLevel(DebugArea area, Level level) {
        LEVELS.put(area, level);
    }

    public static boolean isLoggable(DebugArea area, Level level) {
        return level.intValue() >= getLevel(area).intValue();
    }

    /**
     * Writes "[AREA] source: p1, p2, ..." when the level is on for the area; the source is a
     * text or the object that logs (shown by its class name).
     */
    public static void log(DebugArea area, Level level, Object source, Object... params) {
        if (!isLoggable(area, level)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append('[').append(area).append("] ");
        if (source instanceof String) {
            sb.append(source);
        } else if (source != null) {
            sb.append(source.getClass().getSimpleName());
        }
        if (params != null && params.length > 0) {
            sb.append(": ");
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(params[i]);
            }
        }
        if (level.intValue() >= Level.SEVERE.intValue()) {
            AdjustmentSettings.error(sb.toString());
        } else if (level.intValue() >= Level.WARNING.intValue()) {
            AdjustmentSettings.warn(sb.toString());
        } else {
            AdjustmentSettings.log(sb.toString());
        }
    }
}
