/*
 * Passes each mouse-release event to ExecController.handleMouseReleased with the controller given
 * at construction. Other mouse events keep MouseAdapter's empty handlers.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleaseHandler extends MouseAdapter {

    final ExecController outer;

    MouseReleaseHandler(ExecController outer) {
        this.outer = outer;
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        ExecController.handleMouseReleased(this.outer);
    }
}
