package solleza.indicator;

import java.util.ArrayList;

import com.ib.support.indicator.IIndicatorDescriptor;

/**
 * The installed indicators, in the order menus list them.
 */
public class ArIndicatorDescriptor extends ArrayList {

    public IndicatorDescriptor get(int index) {
        return (IndicatorDescriptor) super.get(index);
    }

    public IIndicatorDescriptor[] getDescriptors() {
        return (IIndicatorDescriptor[]) toArray(new IIndicatorDescriptor[size()]);
    }

    /**
     * The indicator whose UI class has the given name, or null.
     */
    public IndicatorDescriptor findByClassName(String className) {
        for (int i = 0; i < size(); i++) {
            IndicatorDescriptor d = get(i);
            if (d.getIndicatorUIClassName().equals(className)) {
                return d;
            }
        }
        return null;
    }
}
