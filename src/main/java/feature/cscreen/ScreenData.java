package feature.cscreen;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen values of one instrument that the CScreen tick brings, by field id. An instrument
 * holds one while its screen values are wanted.
 */
public class ScreenData {

  private final Map values = new HashMap();

  public synchronized void setValue(int id, double value) {
    values.put(Integer.valueOf(id), Double.valueOf(value));
  }

  /** The value of the field, or Double.NaN while none came. */
  public synchronized double getValue(int id) {
    Double value = (Double) values.get(Integer.valueOf(id));
    return value == null ? Double.NaN : value.doubleValue();
  }
}
