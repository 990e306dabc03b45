/*
 * Popup menu UI that gets its popups from the shared PopupFactory after switching that factory to
 * heavyweight mode through reflection. If the switch fails, it builds a WindowPopup with the
 * owning combo popup instead.
 */
package veldaren;

import java.lang.reflect.Method;

import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.plaf.basic.BasicPopupMenuUI;

import jutils.AdjustmentSettings;

class CustomPopupMenuUI extends BasicPopupMenuUI { 
    final FeatureComboPopup owner;
    CustomPopupMenuUI(FeatureComboPopup owner) { this.owner = owner; }

    @Override public Popup getPopup(JPopupMenu e, int x, int y) {
      PopupFactory  factory    = PopupFactory.getSharedInstance();
      boolean       ok         = false;
      // Switch the shared factory to heavyweight popups (type 2) through reflection.
      try { 
          // Looking the method up with getDeclaredMethod and calling setAccessible reaches a
          // method that is not public. ok becomes true only when the invoke finishes without
          // throwing.
          Method f  = factory.getClass().getDeclaredMethod("setPopupType", new Class[] { Integer.TYPE });
          f.setAccessible(true);
          f.invoke(factory, new Object[] { new Integer(2) });
          ok = true;
      }
      catch (NoSuchMethodException ex) { AdjustmentSettings.logInfo("setPopupType does not exist in this UI, so it should be a heavyweight window anyway"); }
      catch (Exception ex) { AdjustmentSettings.logError(ex); }
      // A missing method or any other exception leaves ok false, so the menu is shown in a
      // WindowPopup tied to owner.
      return ok ? factory.getPopup(e.getInvoker(), e, x, y) : new WindowPopup(owner, e.getInvoker(), e, x, y);
    }
}
