package belvalio;

/**
 * Content of a window that is restricted to one contract at a time, such as a book window. It
 * keeps the window group the window follows.
 */
public abstract class RestrictedWindowContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    private WindowGroup m_group;

    protected RestrictedWindowContent() {
    }

    protected RestrictedWindowContent( RestrictedWindowContent prototype) {
        super( prototype);
        m_group = prototype.m_group;
    }

    /** @return the window group, GROUP_NONE when none was kept */
    public WindowGroup getGroup() {
        return m_group == null ? WindowGroup.GROUP_NONE : m_group;
    }

    public void setGroup( WindowGroup group) {
        m_group = group;
    }

    @Override
    public String toString() {
        return "m_group [" + m_group + "] " + super.toString();
    }
}
