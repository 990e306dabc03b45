package trader.alert.data;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * What the alert wizard fills in for one alert. A record whose value is still being looked up
 * tells its listeners when the value arrives.
 */
public abstract class AlertRecord {

  /** Name of the property reported when the value changes. */
  public static final String VALUE = "value";

  private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
  private String name;

  public String getName () {
    return name;
  }

  public void setName (String name) {
    this.name = name;
  }

  public void addListener (PropertyChangeListener listener) {
    listeners.addPropertyChangeListener(listener);
  }

  public void removeListener (PropertyChangeListener listener) {
    listeners.removePropertyChangeListener(listener);
  }

  protected void fireValueChanged (Object oldValue, Object newValue) {
    listeners.firePropertyChange(VALUE, oldValue, newValue);
  }
}
