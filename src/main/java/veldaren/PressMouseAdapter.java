/*
 * Turns press and release on a PressableComponent into actions, keeping all press and drag state
 * in the component through its static accessors. Disabled components ignore both events, and a
 * release without a recorded press is ignored.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Adapter class that connects the events for
 * this instance.
 */
class PressMouseAdapter extends MouseAdapter{
	final PressableComponent component;
	PressMouseAdapter(final PressableComponent c){
		component = c;
	}
	public void mousePressed(final MouseEvent e){
		if(component.isEnabled()){ 
			PressableComponent.setPressed(component, true);
			PressableComponent.startPress(component, e);
			PressableComponent.trackMouse(component, e, false);
		}
	}
	public void mouseReleased(final MouseEvent e){
		if(!component.isEnabled()){
			return;
		} else if(!PressableComponent.isPressed(component)){
			return;
		} else{
			PressableComponent.setPressed(component, false);
		}
		
		// A drag fires the action. A numeric drag fires it on a significant change; otherwise a
		// nonzero axis applies the drag distance, x for axis 1 and y for any other axis (axis 1
		// from 10 to 40 gives applyDrag(1, 30)); otherwise a click fires the action. A plain
		// release fires the action only on a significant change.
		if(PressableComponent.isDrag(component)){
			component.fireAction();
			PressableComponent.setDrag(component, false);
		} else if(PressableComponent.isNumericDrag(component)){
			PressableComponent.setNumericDrag(component, false);
			if(PressableComponent.significantChange(component)){
				component.fireAction();
			} else if(PressableComponent.dragAxis(component) != 0){
				component.applyDrag(
						PressableComponent.dragAxis(component),
						PressableComponent.dragAxis(component) == 1 ? 
							PressableComponent.dragEndX(component) - PressableComponent.dragStartX(component) :
							PressableComponent.dragEndY(component) - PressableComponent.dragStartY(component));
			} else if(PressableComponent.isClick(component)){
				component.fireAction();
			}
		} else if(PressableComponent.significantChange(component)){
			component.fireAction();
		} 
		component.repaint();
	}
	public void mouseEntered(final MouseEvent e){
		component.updateRollover(e);
	}
	public void mouseExited(final MouseEvent e){
		component.updateRollover(e);
	}
}
