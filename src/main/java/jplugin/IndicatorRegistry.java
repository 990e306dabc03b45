package jplugin;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

/**
 * Finds installed indicators (those of jplugin.indicator.IndicatorRegistry) by their UI class or
 * by their names.
 */
public class IndicatorRegistry {
    public static final IndicatorRegistry instance = new IndicatorRegistry();

    public static IndicatorRegistry getInstance() {
        return instance;
    }

    private IndicatorRegistry() {
    }

    private static ArIndicatorDescriptor installed() {
        return jplugin.indicator.IndicatorRegistry.getInstance().getDescriptors();
    }

    /** The indicator whose UI class has the name; null when none is installed. */
    public IndicatorDescriptor getIndicatorDescriptor(String uiClassName) {
        synchronized (jplugin.indicator.IndicatorRegistry.getInstance()) {
            return installed().findByClassName(uiClassName);
        }
    }

    /**
     * The indicator with the name (short or long, or its UI class name), else the one with the
     * fallback name; null when there is neither.
     */
    public IndicatorDescriptor findDescriptor(String name, String fallbackName) {
        synchronized (jplugin.indicator.IndicatorRegistry.getInstance()) {
            IndicatorDescriptor found = byName(name);
            return found != null ? found : byName(fallbackName);
        }
    }

    private static IndicatorDescriptor byName(String name) {
        if (name == null) {
            return null;
        }
        ArIndicatorDescriptor descriptors = installed();
        for (int i = 0; i < descriptors.size(); i++) {
            IndicatorDescriptor d = descriptors.get(i);
            if (name.equals(d.shortName()) || name.equals(d.longName()) || name.equals(d.getIndicatorUIClassName())) {
                return d;
            }
        }
        return null;
    }
}
