package solleza.indicator;

import com.ib.support.indicator.IIndicatorSettings;

import solleza.settings.BaseGraphSetting;

/**
 * Makes the names of an indicator's graph and outputs.
 */
interface NameResolver {

    String resolveName(BaseGraphSetting gs, String tWSAxis);

    String[] resolveOutputNames(IndicatorFacade descriptor, String baseName, IIndicatorSettings indicatorSettings);
}
