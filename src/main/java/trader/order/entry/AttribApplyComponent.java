package trader.order.entry;

import norrivio.BooleanAttribute;

import jclient.Order;

/**
 * Applies the attribute to the order and marks the order dirty.
 */
class AttribApplyComponent extends norrivio.components.BooleanAttribComponent {

  public AttribApplyComponent(BooleanAttribute attrib) {
    super(attrib);
  }

  @Override public void applyState(Order session) {
    super.applyState(session);
    // Marking comes after the base apply, so the order is flagged only once its state is written.
    session.markDirty();
  }
}
