package belvalio;

import java.io.Serializable;

import mivalia.DontObfuscate;

/**
 * What a page that shows its completed orders keeps of them: the filter their list was shown with.
 */
public class CompletedOrderSettings implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private Object m_filter;

    /** For the settings file, which fills in the fields it kept. */
    private CompletedOrderSettings() {
        this(null);
    }

    public CompletedOrderSettings(Object filter) {
        m_filter = filter;
    }

    public Object getFilter() {
        return m_filter;
    }
}
