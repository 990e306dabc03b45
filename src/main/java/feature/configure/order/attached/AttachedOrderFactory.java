package feature.configure.order.attached;

import pelbetec.order.FeatureOkCallback;
import pelbetec.order.HyperlinkHandler;
import pelbetec.order.OrderControlFactory;
import pelbetec.order.OrderHotkeyHandler;
import pelbetec.order.OrderOptionControl;

import veldaren.plaf.ControlGroup;

public class AttachedOrderFactory extends OrderControlFactory
{
    AttachedOrderFactory()
    {
        // Binds every control built by this factory to the ATTACHED group.
        super(ControlGroup.ATTACHED);
    }

    /**
     * Each hook returns the control of its kind for the group it is passed.
     */
    @Override
    protected FeatureOkCallback createOkCallback(ControlGroup group)
    {
        return new FeatureOkCallback(group);
    }

    @Override
    protected HyperlinkHandler createHyperlinkHandler(ControlGroup group)
    {
        return new HyperlinkHandler(group);
    }
    
    @Override
    protected OrderHotkeyHandler createHotkeyHandler(ControlGroup group)
    {
        return new OrderHotkeyHandler(group);
    }

    @Override
    protected OrderOptionControl createOptionControl(ControlGroup group)
    {
        return new OrderOptionControl(group);
    }
}
