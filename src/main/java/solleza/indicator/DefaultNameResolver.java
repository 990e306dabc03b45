/*
 * Produces cache keys for a graph's outputs. The base name is the graph setting's full label for
 * the axis. The output names come from the indicator UI and are replaced by numbered cache keys
 * unless the registry marks the indicator as having fixed output names.
 */
package solleza.indicator;

import com.ib.support.indicator.IIndicatorSettings;

import solleza.settings.BaseGraphSetting;

import jplugin.IndicatorRegistry;

/**
 * Name resolver producing cache keys for indicator outputs.
 *
 */
class DefaultNameResolver implements NameResolver {

    public String resolveName(BaseGraphSetting gs, String tWSAxis) {
        return gs.fullLabelFor(tWSAxis);
    }

    public String[] resolveOutputNames(IndicatorFacade descriptor, String baseName, IIndicatorSettings indicatorSettings) {
        IndicatorDescriptor indicatorDescriptor = IndicatorRegistry.instance.getIndicatorDescriptor(descriptor.getIndicatorUIClassName());
        String[] names = descriptor.getIndicatorUI().getOutputNames(baseName, indicatorSettings);

        int ix = 0;
        if (indicatorDescriptor.hasFixedOutputNames()) {
            ix = 1;
        }

        if (IndicatorDescriptor.flag == 0) {
            if (ix != 0) {
                return names;
            }
            ix = 0;
        }

        for (int i = ix; i < names.length; i++) {
            if (IndicatorDescriptor.flag != 0) {
                return names;
            }
            // Overwrites the UI's array in place, so a cache key "K" with three outputs gives
            // "K0", "K1", "K2".
            names[i] = indicatorSettings.createCacheKey() + i;
        }

        return names;
    }
}
