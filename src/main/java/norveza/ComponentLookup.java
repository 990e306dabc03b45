/*
 * Looks up the renderer and editor components that belong to a given owner component.
 */
package norveza;

import java.awt.Component;

public interface ComponentLookup
{
  Component getRenderer(Component owner);
  Component getEditor(Component owner);
}
