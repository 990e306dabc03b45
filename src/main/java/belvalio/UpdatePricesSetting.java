package belvalio;

import trader.order.UpdatePricesSettings;

/**
 * Keeps the choices of the update prices dialog from one use to the next; before the first use it
 * gives the defaults.
 */
public class UpdatePricesSetting {
    private UpdatePricesSettings m_settings;

    public synchronized UpdatePricesSettings get() {
        if (m_settings == null) {
            m_settings = new UpdatePricesSettings();
        }
        return m_settings;
    }

    public synchronized void set(UpdatePricesSettings settings) {
        m_settings = settings;
    }
}
