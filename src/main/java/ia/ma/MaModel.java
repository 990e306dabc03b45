package ia.ma;

import java.util.ArrayList;
import java.util.List;

/**
 * The moving averages of one instrument and the listeners told when they change. A missing model
 * counts as disabled.
 */
public class MaModel {

  private final List listeners = new ArrayList();
  private double[] averages;

  public static boolean isDisabled(MaModel model) {
    return model == null;
  }

  public void addListener(MaListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(MaListener listener) {
    listeners.remove(listener);
  }

  /**
   * @return the averages, one per configured period, or null before any arrived
   */
  public double[] getAverages() {
    return averages;
  }

  /**
   * Stores the averages and tells every listener; a listener may remove itself while it is told.
   */
  public void setAverages(double[] averages) {
    this.averages = averages;
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++) {
      ((MaListener) copy[i]).onMaChanged(this);
    }
  }
}
