/*
 * Builds the attached group's order controls: the constructor fixes the group to ATTACHED, and
 * each creation hook returns a plain bracket, stop, offset or scale control for whatever group the
 * base factory passes in.
 */
package feature.configure.order.attached;

import pelbetec.order.BracketControl;
import pelbetec.order.StopControl;
import pelbetec.order.OrderControlFactory;
import pelbetec.order.OffsetControl;
import pelbetec.order.ScaleControl;

import veldaren.plaf.ControlGroup;

public class AttachedOrderFactory extends OrderControlFactory
{
    /**
     * Package-private, so only classes in this package, such as AttachedOrderPanel, construct it.
     */
    AttachedOrderFactory()
    {
        super(ControlGroup.ATTACHED);
    }

    /**
     * Each hook returns the control of its kind for the group it is passed.
     */
    @Override
    protected BracketControl createBracketControl(ControlGroup group)
    {
        return new BracketControl(group);
    }

    @Override
    protected StopControl createStopControl(ControlGroup group)
    {
        return new StopControl(group);
    }
    
    @Override
    protected OffsetControl createOffsetControl(ControlGroup group)
    {
        return new OffsetControl(group);
    }

    @Override
    protected ScaleControl createScaleControl(ControlGroup group)
    {
        return new ScaleControl(group);
    }
}
