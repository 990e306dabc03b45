package feature.xmlalgo;

import java.util.Map;

/**
 * Receives a server reply as a map of names to values.
 */
public interface MapListener {

   public void onMap(Map values);
}
