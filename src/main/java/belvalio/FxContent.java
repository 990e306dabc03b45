package belvalio;

import feature.fx.FxConfig;

/**
 * The persisted content of the FX trader window: the FX configuration it was built from.
 */
public class FxContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    private FxConfig m_config;

    private FxContent() {
    }

    /** @return content for a new FX trader window with the configuration */
    public static FxContent from( FxConfig config) {
        FxContent content = new FxContent();
        content.m_config = config;
        return content;
    }

    public FxConfig getConfig() {
        return m_config;
    }

    @Override
    public boolean isEmpty() {
        return m_config == null;
    }

    @Override
    public void clear() {
        m_config = null;
    }
}
