package belvalio.chart;

/**
 * The kind of settings a chart alert links to; NONE when the alert links to no settings.
 */
public enum SettingType {
    NONE
}
