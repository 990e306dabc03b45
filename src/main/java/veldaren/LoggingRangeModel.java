/*
 * Range model that prints its value and extent, and each resize, move and left-edge event, to
 * standard output; min and the bounded range adapter are passed unchanged to PressableComponent.
 */
package veldaren;

import javax.swing.DefaultBoundedRangeModel;

class LoggingRangeModel extends PressableComponent {
    @Override public void printState() {
        System.out.println("----------------");
        System.out.println("value  = " + this.getValue());
        System.out.println("extent = " + this.getExtent());
    }

    LoggingRangeModel(int min, DefaultBoundedRangeModel adapter) {
      super(min, adapter);
    }
    
    @Override public void onResized(int extent, int maxValue) { 
        System.out.println("resized " + extent + " " + maxValue); 
    }
    @Override public void onMoved() { System.out.println("moved"); }
    @Override public void onTouchedLeftEdge() { System.out.println("touched left edge"); }
}
