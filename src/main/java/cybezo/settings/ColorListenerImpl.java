package cybezo.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a copy of each color of the list when it is made. isChanged is true once the list
 * holds a different number of colors or any color differs from its copy.
 */
class ColorListenerImpl implements ColorListener {
    private final List colors;
    private final List snapshot = new ArrayList();

    ColorListenerImpl(List colors) {
        this.colors = colors;
        for (int i = 0; i < colors.size(); i++) {
            ChartDisplayColor c = (ChartDisplayColor) colors.get(i);
            snapshot.add(new ChartDisplayColor(c.getColor(), c.getSecondColor()));
        }
    }

    public boolean isChanged() {
        if (colors.size() != snapshot.size()) {
            return true;
        }
        for (int i = 0; i < colors.size(); i++) {
            ChartDisplayColor c = (ChartDisplayColor) colors.get(i);
            ChartDisplayColor s = (ChartDisplayColor) snapshot.get(i);
            if (!new ChartDisplayColor(c.getColor(), c.getSecondColor()).equals(s)) {
                return true;
            }
        }
        return false;
    }
}
