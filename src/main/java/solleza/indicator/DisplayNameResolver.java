package solleza.indicator;

import com.ib.support.indicator.IIndicatorSettings;

import solleza.settings.BaseGraphSetting;

/**
 * Name resolver producing the names shown to the user: the translated label of the data and
 * the output names of the indicator's UI.
 */
class DisplayNameResolver implements NameResolver {
    public String resolveName(BaseGraphSetting gs, String tWSAxis) {
        return gs.labelFor(tWSAxis);
    }

    public String[] resolveOutputNames(IndicatorFacade descriptor, String baseName, IIndicatorSettings indicatorSettings) {
        return descriptor.getIndicatorUI().getOutputNames(baseName, indicatorSettings);
    }
}
