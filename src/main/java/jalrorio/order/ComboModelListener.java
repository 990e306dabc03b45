package jalrorio.order;

import javax.swing.event.TableModelListener;

/**
 * Listens to the leg table of a combination order: each change of a leg's ratio, side or short
 * sale choice comes as a table model event.
 */
public interface ComboModelListener extends TableModelListener {
}
