/*
 * Toolbar button built from an action whose text appears only in its tooltip. It keeps the last
 * tooltip it created so that a tooltip on screen can take new text at once.
 */
package jalrotor;

import javax.swing.Action;
import javax.swing.JToolTip;

import veldaren.ToolbarSizedComponent;

class ActionTooltipButton extends ToolbarSizedComponent {
   private JToolTip toolTip;

   public ActionTooltipButton(Action action) {
      super(action);
   }

   // the action's text is shown only as the tooltip
   @Override
   public String getText() {
      this.setToolTipText(super.getText());
      // A tooltip already on screen receives the new text and repaints; both branches return null,
      // so the button itself shows no text.
      if (this.toolTip != null && this.toolTip.isVisible()) {
         this.toolTip.setTipText(this.getToolTipText());
         this.toolTip.repaint();
         return null;
      } else {
         return null;
      }
   }

   @Override
   public JToolTip createToolTip() {
      this.toolTip = super.createToolTip();
      return this.toolTip;
   }
}
