package com.ib.support.indicator;

/**
 * How one indicator output is drawn: as a line, bars, shapes or a line that holds one value a
 * day. A descriptor may name the trading session whose data the output shows.
 */
public class OutputDescriptor {

    private static final int LINE_STYLE = 0;
    private static final int BAR_STYLE = 1;
    private static final int SHAPE_STYLE = 2;
    private static final int DAY_LINE_STYLE = 3;

    public static final OutputDescriptor LINE = new OutputDescriptor(LINE_STYLE, null);
    public static final OutputDescriptor BAR = new OutputDescriptor(BAR_STYLE, null);
    public static final OutputDescriptor SHAPE = new OutputDescriptor(SHAPE_STYLE, null);
    public static final OutputDescriptor DAY_LINE = new OutputDescriptor(DAY_LINE_STYLE, null);

    private final int style;
    private final String sessionName;

    private OutputDescriptor(int style, String sessionName) {
        this.style = style;
        this.sessionName = sessionName;
    }

    /** @return a descriptor of the same style for the session */
    public OutputDescriptor forSession(String session) {
        return new OutputDescriptor(style, session);
    }

    public boolean isBar() {
        return style == BAR_STYLE;
    }

    public boolean isShape() {
        return style == SHAPE_STYLE;
    }

    public boolean isDayLine() {
        return style == DAY_LINE_STYLE;
    }

    /** @return the session name, or null for the regular data */
    public String getSessionName() {
        return sessionName;
    }
}
