/*
 * Abstract Swing panel that stacks an attached-order toggle above the bracket, stop, offset and
 * scale controls of an AttachedOrderFactory, and registers one hotkey entry per control with the
 * feature registry. loadOrder keeps the order's attached data and feeds it with the toggle's flags
 * into the controls; applyOrder writes the controls back into the order. Subclasses supply refresh
 * and canAttach, which the toggle calls on state changes and attach checks.
 */
package feature.configure.order.attached;

import feature.configure.order.OrderPanelPart;
import feature.selector.SelectorFeature;
import feature.ui.BaseMessage;
import feature.ui.HotkeyHandlerMarker;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;

import pelbetec.order.ClientFlags;
import pelbetec.order.HotkeyOwner;
import pelbetec.order.OrderControlFactory;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import trader.common.FilterException;
import trader.configuration.gui.GuiConfig;

abstract public class AttachedOrderPanel extends JPanel
    implements OrderPanelPart, HotkeyOwner
{
    
    private final ClientFlags hotkeyPanel;

    private final OrderControlFactory hotkeyFactory = new AttachedOrderFactory();
    
    /**
     * Set only by loadOrder; applyAction passes it on as is, so a call before the first load
     * passes null.
     */
    private IAttachedOrderSupport support;

    /**
     * Read once when the panel is built; the toggle reaches it through getGuiConfig.
     */
    private final GuiConfig guiConfig =
        AppContext.getInstance().getConfiguration().getUserSettings().getGuiConfig();
    
    public boolean isHotkeyEnabled()
    {
        return hotkeyPanel.isActive();
    }
    
    abstract protected void refresh();
    
    abstract protected boolean canAttach();
    
    public AttachedOrderPanel(HotkeyHandlerMarker ownerChecker)
    {
        setLayout(
            new BoxLayout(this, BoxLayout.Y_AXIS));
        
        // The toggle must be assigned before createHotkeyButton runs, because every entry is built
        // with it.
        hotkeyPanel = new AttachedOrderToggle(this, 
                this,
                false,
                ownerChecker);
        
        add(hotkeyPanel);
        add(hotkeyFactory.getBracketControl());
        add(hotkeyFactory.getStopControl());
        add(hotkeyFactory.getOffsetControl());
        add(hotkeyFactory.getScaleControl());
        
        BaseMessage bracketSubmit = createHotkeyButton(
            hotkeyFactory.getBracketControl());
        BaseMessage stopSubmit = createHotkeyButton(
            hotkeyFactory.getStopControl());
        BaseMessage offsetSubmit = createHotkeyButton(
            hotkeyFactory.getOffsetControl());
        BaseMessage scaleSubmit = createHotkeyButton(
            hotkeyFactory.getScaleControl());
        
        ownerChecker.getFeatureRegistry().register(SelectorFeature.BRACKET, bracketSubmit);
        ownerChecker.getFeatureRegistry().register(SelectorFeature.STOP, stopSubmit);
        // Stop and offset entries are both registered under ATTACHED_ORDER, matching
        // submitAttachedOrders, which needs that feature for stops and for offsets.
        ownerChecker.getFeatureRegistry().register(SelectorFeature.ATTACHED_ORDER, stopSubmit);
        ownerChecker.getFeatureRegistry().register(SelectorFeature.ATTACHED_ORDER, offsetSubmit);
        ownerChecker.getFeatureRegistry().register(SelectorFeature.OFFSET, offsetSubmit);
        ownerChecker.getFeatureRegistry().register(SelectorFeature.SCALE, scaleSubmit);
    }
    
    private BaseMessage createHotkeyButton(JComponent source)
    {
        return new AttachedHotkeyEntry(this, hotkeyPanel, source);
    }

    /**
     * Always false, whatever order is passed.
     */
    public boolean isValid(OrderDefault order)
    {
        return false;
    }

    /**
     * A FilterException from saving is reported against this panel and yields false; otherwise the
     * controls' values are in the order's attached data.
     */
    public boolean applyOrder(OrderDefault order)
    {
        try
        {
            hotkeyFactory.saveTo(order.getAttachedOrder(), hotkeyPanel.getFlags());
        }
        catch (FilterException background)
        {
            background.report(this);
            
            return false;
        }
        
        return true;
    }

    public void loadOrder(OrderDefault order)
    {
        support = order.getAttachedOrder();
        hotkeyPanel.load(support);
        
        // The toggle loads first so the flags passed on already reflect the loaded data.
        applyAction(hotkeyPanel.getFlags());
    }
    
    public void applyAction(int extraComplete)
    {
        hotkeyFactory.loadFrom(extraComplete, support,
            AppContext.getInstance().getCurrentAccount());
    }
    
    /**
     * Package-level accessors used by the toggle and the hotkey entries to reach private fields.
     */
    static GuiConfig getGuiConfig(AttachedOrderPanel object)
    {
        return object.guiConfig;
    }
    
    static ClientFlags getHotkeyPanel(
        AttachedOrderPanel object)
    {
        return object.hotkeyPanel;
    }
}
