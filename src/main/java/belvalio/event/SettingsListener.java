package belvalio.event;

import trader.configuration.Filter;

/**
 * Told when a display setting changes (size display type, portfolio aggregation). It is the
 * settings' own listener type under the name the pages use, so Settings keeps both in one list.
 */
public interface SettingsListener extends Filter {

    void onSettingsChanged();

    default void settingsChanged() {
        onSettingsChanged();
    }
}
