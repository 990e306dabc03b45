package belvalio;

/**
 * The FX portfolio settings of a session, as the account window's start asks for them: the FX
 * portfolio counts as set up once a column layout is stored for it under its name.
 */
public class FxPortfolioSettings {
    /** The name the FX portfolio's column layout is stored under (see jclient.ColumnConfigurator). */
    public static final String LAYOUT_NAME = "FX_Portfolio_Columns";

    private final Settings settings;

    FxPortfolioSettings(Settings settings) {
        this.settings = settings;
    }

    /** @return true when the user's settings hold a column layout of the FX portfolio */
    public boolean isConfigured() {
        return settings.getLayout(LAYOUT_NAME) != null;
    }
}
