package belvalio;

import trader.order.UpdatePricesSettings;

/**
 * The choices of the update prices dialog, which the misc settings of the session keep from one
 * use to the next; without misc settings, or before the first use, the defaults stand.
 */
public class UpdatePricesSetting {
    private final Settings m_settings;

    UpdatePricesSetting(Settings settings) {
        m_settings = settings;
    }

    public UpdatePricesSettings get() {
        MiscSettings misc = m_settings.getMiscSettings();
        UpdatePricesSettings stored = misc == null ? null : misc.getUpdatePricesParameters();
        return stored != null ? stored : new UpdatePricesSettings();
    }

    public void set(UpdatePricesSettings settings) {
        MiscSettings misc = m_settings.getMiscSettings();
        if (misc != null) {
            misc.setUpdatePricesParameters(settings);
        }
    }
}
