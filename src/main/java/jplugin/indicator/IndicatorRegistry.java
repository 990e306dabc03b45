package jplugin.indicator;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

/**
 * The installed indicators, in the order they were installed, which is the order menus list
 * them in.
 */
public class IndicatorRegistry {
    private static final IndicatorRegistry instance = new IndicatorRegistry();

    private final ArIndicatorDescriptor descriptors = new ArIndicatorDescriptor();

    public static IndicatorRegistry getInstance() {
        return instance;
    }

    private IndicatorRegistry() {
    }

    public synchronized ArIndicatorDescriptor getDescriptors() {
        return descriptors;
    }

    /** Installs the indicator; one with the same UI class replaces it in its place. */
    public synchronized void register(IndicatorDescriptor descriptor) {
        IndicatorDescriptor old = descriptors.findByClassName(descriptor.getIndicatorUIClassName());
        if (old == null) {
            descriptors.add(descriptor);
        } else {
            descriptors.set(descriptors.indexOf(old), descriptor);
        }
    }
}
