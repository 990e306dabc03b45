package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A click on a table cell: besides the button, modifiers and click count it holds the column id
 * and the row context (the row kind) it was made in, so the same click can do different things in
 * different columns.
 */
public class HotkeyMouseEvent extends HotkeyEvent {
    private static final long serialVersionUID = 1L;

    // not final: the settings file reads them back
    private int m_columnId;
    private int m_contextId;

    /** As the settings file reads a binding back. */
    private HotkeyMouseEvent() {
        this(0, 0, 0, 0, 0);
    }

    public HotkeyMouseEvent(MouseEvent e, int columnId, int contextId) {
        super(false, e.getButton(), maskOf(e), e.getClickCount(), e);
        this.m_columnId = columnId;
        this.m_contextId = contextId;
    }

    /**
     * A click binding as it is stored in the settings.
     */
    public HotkeyMouseEvent(int button, int modifiers, int clickCount, int columnId, int contextId) {
        super(false, button, modifiers, clickCount, null);
        this.m_columnId = columnId;
        this.m_contextId = contextId;
    }

    public int getColumnId() {
        return m_columnId;
    }

    public int getContextId() {
        return m_contextId;
    }

    /**
     * True when other is a click on the same column in the same row context, whatever the button
     * and modifiers.
     */
    public boolean isSameCell(HotkeyMouseEvent other) {
        return other.m_columnId == m_columnId && other.m_contextId == m_contextId;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && isSameCell((HotkeyMouseEvent) o);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + m_columnId * 7 + m_contextId;
    }
}
