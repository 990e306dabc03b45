/*
 * Static helpers that copy, compare and submit attached-order settings held behind
 * IAttachedOrderSupport, and lay out rows for the attached order panel. submitAttachedOrders picks
 * bracket, stop, offset or scale children from the auto stop type and the data, builds each
 * child's prices through the create*Spec helpers, adds them to the given condition, and queues a
 * ConflictNotifier on the Swing event thread for each needed feature that is disabled. The four
 * flag getters and setters act only on AttachedOrderData instances; other implementations read as
 * false and ignore writes.
 */
package feature.configure.order.attached;

import feature.selector.SelectorFeature;

import norrivio.attribs.orderdef.ScaleStartingPriceOffset;
import norrivio.attribs.orderdef.ScaleStartingPriceType;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;
import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.order.Allocatable;
import pelbetec.order.RowSpacer;

import belvalio.AttachedOrderData;
import belvalio.IAttachedOrderSupport;

import jutils.AdjustmentSettings;

import trader.order.ChartTraderHotkey;
import trader.order.ChildOrderFactory;
import trader.order.OrderCheck;
import trader.order.OrderPrice;
import trader.order.OrderSource2;
import trader.order.OrderStatusCondition;
import trader.order.Unit;

/**
 * Static helpers used by several classes inside the Attached Order panel
 * package.
 */
public class AttachedOrderHelper
{
    /** Returns the current AppContext at call time. */
    private static AppContext config(){ return AppContext.getInstance(); }

    /**
     * True when the auto stop has no brackets and an open price type is set; inside the
     * non-bracket branch of submitAttachedOrders this reduces to the open price type not being
     * NONE.
     */
    public static boolean isPlainOrder(IAttachedOrderSupport data)
    { 
        return !data.getAutoStop().hasBrackets()
            && PriceType.NONE != data.getOpenPriceType();
    }

    /**
     * Returns true when the attribute map holds entries.
     */
    public static boolean isAttachedMapFilled(IAttachedOrderSupport data)
    {
        // Relies only on the attribute map's own isEmpty; any entry, whatever its key, counts as
        // filled.
        boolean empty = data.getAttributes().isEmpty();
        
        return !empty;
    }
    
    /** Copy all attached-order fields from src to dst, including map entries. */
    public static void copyAttachedOrder(IAttachedOrderSupport src,
                                         IAttachedOrderSupport dst)
    {
        // The AutoStop value is assigned, not rebuilt; the four flags go through the flag helpers,
        // so they reach dst only when it is AttachedOrderData, and a src of another type sets them
        // all to false.
        dst.setAutoStop(src.getAutoStop());

        dst.setOpenPriceType(src.getOpenPriceType());
        dst.setOpenOffset(src.getOpenOffset());
        dst.setOpenUnit(src.getOpenUnit());

        dst.setStopPriceType(src.getStopPriceType());
        dst.setStopOffset(src.getStopOffset());
        dst.setStopUnit(src.getStopUnit());

        dst.setLimitPriceType(src.getLimitPriceType());
        dst.setLimitOffset(src.getLimitOffset());
        dst.setLimitUnit(src.getLimitUnit());

        dst.setTrailingAmount(src.getTrailingAmount());
        dst.setTargetPriceType(src.getTargetPriceType());
        dst.setTargetOffset(src.getTargetOffset());

        dst.setTargetUnit(src.getTargetUnit());
        dst.setTargetLimitPriceType(src.getTargetLimitPriceType());
        dst.setTargetLimitOffset(src.getTargetLimitOffset());

        dst.setTargetLimitUnit(src.getTargetLimitUnit());
        dst.setTrailPriceType(src.getTrailPriceType());
        dst.setTrailOffset(src.getTrailOffset());

        dst.setTrailUnit(src.getTrailUnit());
        dst.setRiskAmount(src.getRiskAmount());

        dst.setOffsetMode(src.getOffsetMode());
        dst.setOffsetAmount(src.getOffsetAmount());
        
        setEntryFlag(dst, hasEntryFlag(src));
        setSecondaryFlag(dst, hasSecondaryFlag(src));
        setBracketFlag(dst, hasBracketFlag(src));
        setTargetFlag(dst, hasTargetFlag(src));
        
        // Clearing first makes dst end with exactly src's attribute entries rather than a merge of
        // both maps.
        dst.getAttributes().clear();
        dst.getAttributes().putAll(src.getAttributes().asMap());
    } 
    
    /**
     * Compares the same fields, attributes and four flags that copyAttachedOrder copies, in a
     * different order; a field added to one method must be added to the other for a copy to
     * compare equal.
     */
    public static boolean isSameAttachedOrder(IAttachedOrderSupport src,
                                              IAttachedOrderSupport dst)
    {
        // The same reference, including both being null, counts as equal.
        if (src == dst)
        {
            return true;
        }
        
        // Exactly one null argument makes the pair unequal.
        if (src == null)
        {
            return false;
        }
        
        if (dst == null)
        {
            return false;
        }
        
        // check that all fields are equal
        if (src.getTrailOffset() != dst.getTrailOffset())
        {
            return false;
        }

        if (src.getTrailUnit() != dst.getTrailUnit())
        {
            return false;
        }

        if (src.getTrailPriceType() != dst.getTrailPriceType())
        {
            return false;
        }

        if (src.getTargetLimitOffset() != dst.getTargetLimitOffset())
        {
            return false;
        }

        if (src.getTargetLimitUnit() != dst.getTargetLimitUnit())
        {
            return false;
        }

        if (src.getTargetLimitPriceType() != dst.getTargetLimitPriceType())
        {
            return false;
        }

        if (src.getRiskAmount() != dst.getRiskAmount())
        {
            return false;
        }

        if (src.getOpenOffset() != dst.getOpenOffset())
        {
            return false;
        }

        if (src.getOpenUnit() != dst.getOpenUnit())
        {
            return false;
        }

        if (src.getOpenPriceType() != dst.getOpenPriceType())
        {
            return false;
        }

        if (src.getOffsetAmount() != dst.getOffsetAmount())
        {
            return false;
        }

        if (src.getOffsetMode() != dst.getOffsetMode())
        {
            return false;
        }

        if (src.getAutoStop() != dst.getAutoStop())
        {
            return false;
        }


        if (src.getLimitOffset() != dst.getLimitOffset())
        {
            return false;
        }

        if (src.getLimitUnit() != dst.getLimitUnit())
        {
            return false;
        }

        if (src.getLimitPriceType() != dst.getLimitPriceType())
        {
            return false;
        }

        if (src.getStopOffset() != dst.getStopOffset())
        {
            return false;
        }

        if (src.getStopUnit() != dst.getStopUnit())
        {
            return false;
        }

        if (src.getStopPriceType() != dst.getStopPriceType())
        {
            return false;
        }

        if (src.getTrailingAmount() != dst.getTrailingAmount())
        {
            return false;
        }

        if (src.getTargetOffset() != dst.getTargetOffset())
        {
            return false;
        }

        if (src.getTargetUnit() != dst.getTargetUnit())
        {
            return false;
        }

        if (src.getTargetPriceType() != dst.getTargetPriceType())
        {
            return false;
        }

        // Attribute maps are compared through AdjustmentSettings.areEqual rather than by
        // reference.
        if (!AdjustmentSettings.areEqual(src.getAttributes(), dst.getAttributes()))
        {
            return false;
        }
        
        // Flags are read through the helpers, so two non-AttachedOrderData objects always agree
        // here because both read false.
        if (hasEntryFlag(src) != hasEntryFlag(dst))
        {
            return false;
        }

        if (hasSecondaryFlag(src) != hasSecondaryFlag(dst))
        {
            return false;
        }

        if (hasBracketFlag(src) != hasBracketFlag(dst))
        {
            return false;
        }

        if (hasTargetFlag(src) != hasTargetFlag(dst))
        {
            return false;
        }

        return true;
    }
    
    /**
     * Returns true once any branch is chosen, even when that branch's adder then adds nothing, for
     * example an offset order whose offset amount is 0; false means nothing was attempted.
     */
    public static boolean submitAttachedOrders(IAttachedOrderSupport attachedData,
        Order order, 
        OrderStatusCondition children,
        OrderSource2 source)
    {
        // NONE stops here with no children and no conflict notice.
        if (attachedData.getAutoStop() == AutoStop.NONE)
        {
            return false;
        }
        
        // Data that needs permission is dropped, with no notice, for orders whose permissions
        // forbid attached orders.
        if (attachedData.requiresPermission()
            && !order.getPermissions().allowsAttachedOrders())
        {
            return false;
        }
        
        boolean isCreated = false;
        
        // collect the features that are not enabled, they are reported
        // to the user afterwards
        HashSet conflictFeatures = new HashSet();
        
        // Brackets exclude the other kinds: a bracket type never also adds stop, offset or scale
        // children.
        if (attachedData.getAutoStop().hasBrackets())
        {
            addUnsupportedKey(conflictFeatures, SelectorFeature.BRACKET);
            isCreated = true;
            addBracketOrders(attachedData, order, children, source);
        }
        else
        {
            // Stops combine with one of offset or scale: with stops and an open price type set, a
            // stop child and an offset child are both added, and ATTACHED_ORDER enters the
            // conflict set once because it is a HashSet.
            if (attachedData.getAutoStop().hasStops())
            {
                addUnsupportedKey(conflictFeatures, SelectorFeature.ATTACHED_ORDER);
                addUnsupportedKey(conflictFeatures, SelectorFeature.STOP);
                isCreated = true;
                addStopOrders(attachedData, order, children, source);
            }
            
            if (isPlainOrder(attachedData))
            {   
                addUnsupportedKey(conflictFeatures, SelectorFeature.ATTACHED_ORDER);
                addUnsupportedKey(conflictFeatures, SelectorFeature.OFFSET);
                isCreated = true;
                addOffsetOrder(attachedData, order, children, source);
            }
            else if (isAttachedMapFilled(attachedData))
            {   
                addUnsupportedKey(conflictFeatures, SelectorFeature.SCALE);       
                isCreated = true;
                addScaleOrder(attachedData, order, children, source);
            }
        }

        // invokeLater shows the dialog on the event thread after this method has returned; when
        // every needed feature is enabled no notifier is queued.
        if (!conflictFeatures.isEmpty())
        {
            // warn the user
            SwingUtilities.invokeLater(new ConflictNotifier(conflictFeatures));
        }
        
        return isCreated;
    }
    
    /**
     * Records the feature only when the application context reports it disabled.
     */
    private static void addUnsupportedKey(HashSet conflictFeatures, 
        SelectorFeature feature)
    {
        if (!config().isFeatureEnabled(feature))
        {
            conflictFeatures.add(feature);
        }
    }
    

    /**
     * Adds the stop order(s) matching the auto stop type.
     */
    private static void addStopOrders(IAttachedOrderSupport attachedData,
        Order paternOrder, 
        OrderStatusCondition children,
        OrderSource2 source)
    {
        // Each handled auto stop type adds exactly one child; the stop spec comes from the stop
        // fields, the alternate spec from the limit fields, and both carry the target flag.
        AutoStop autoStop = attachedData.getAutoStop();
        
        if (autoStop == AutoStop.AUTO_STOP_STOP)
        {
            children.add(
                ChildOrderFactory.createStop(paternOrder,
                    createStopSpec(attachedData),
                    source));
            
            return;
        }
        
        if (autoStop == AutoStop.AUTO_STOP_LMT)
        {
            children.add(
                ChildOrderFactory.createStopLimit(paternOrder,
                    createStopSpec(attachedData),
                    createStopSpecAlt(attachedData),
                    source));
            
            return;
        }
        
        if (autoStop == AutoStop.AUTO_STOP_DEFAULT)
        {
            children.add(
                ChildOrderFactory.createDefaultOrder(paternOrder,
                    ChildOrderFactory.getDefaultOrderType(paternOrder),
                    createStopSpec(attachedData),
                    createStopSpecAlt(attachedData),
                    Double.MAX_VALUE,
                    source));
            
            return;
        }
        
        if (autoStop == AutoStop.AUTO_TRAILING_STOP)
        {
            children.add(
                ChildOrderFactory.createTrailingStop(paternOrder,
                    attachedData.getTrailingAmount(),
                    source));
            
            return;
        }
        
        // The adjustable stop combines stop, limit, target, target-limit and trail prices with the
        // signed trailing amount and the signed risk amount.
        if (autoStop == AutoStop.ADJUSTABLE_STOP)
        {
            children.add(
                ChildOrderFactory.createAdjustableStop(paternOrder,
                    createStopSpec(attachedData),
                    createStopSpecAlt(attachedData),
                    signedOffsetPrice(attachedData, paternOrder),
                    createTargetSpec(attachedData),
                    createTargetSpecAlt(attachedData),
                    createTrailSpec(attachedData),
                    signedRiskPrice(attachedData, paternOrder),
                    source));
            
            return;
        }
        
        // Any other type, including a stop-capable type not listed above, adds nothing and reports
        // an error; the caller has already set its result to true.
        AdjustmentSettings.reportError("unexpected state: ["+ //NOI18N
            attachedData.getAutoStop() + "]");//NOI18N
    }

    /**
     * Reverses the sign of the value when requested and both the order and
     * the value call for it; otherwise returns the value unchanged.
     */
    public static double signedPrice(Order patoronOrder,
        double value,
        boolean useBidAsk)
    {
        // Example: for a sell order with useBidAsk true, 2.5 becomes -2.5; for a buy order, or
        // with useBidAsk false, 2.5 is returned as is, and a value isPositive rejects is never
        // flipped.
        if (useBidAsk)
        {
            if (patoronOrder.isSell())
            {
                if (AdjustmentSettings.isPositive(value))
                {
                    value *= -1;
                }
            }
        }
        
        return value;
    }
    
    /**
     * Adds the bracket orders matching the auto stop type.
     */
    private static void addBracketOrders(IAttachedOrderSupport attachedData,
        Order paternOrder, 
        OrderStatusCondition children,
        OrderSource2 source)
    {        
        // Each handled bracket type adds two children: a stop-side child built from the stop
        // fields, and a limit child built from the open fields; any other type adds nothing and
        // reports nothing.
        AutoStop bracketType = attachedData.getAutoStop();
        
        if (bracketType == AutoStop.BRACKET_STOP)
        {
            children.add(
                ChildOrderFactory.createStop(paternOrder,
                    createEntrySpec(attachedData),
                    source));
            
            children.add(
                ChildOrderFactory.createLimit(paternOrder,
                    createOpenSpec(attachedData),
                    source));
            
            return;
        }
        
        if (bracketType == AutoStop.BRACKET_STOP_LMT)
        {
            children.add(
                ChildOrderFactory.createStopLimit(paternOrder,
                    createEntrySpec(attachedData),
                    createBracketSpec(attachedData),
                    source));
            
            children.add(
                ChildOrderFactory.createLimit(paternOrder,
                    createOpenSpec(attachedData),
                    source));
            
            return;
        }
        
        if (bracketType == AutoStop.BRACKET_DEFAULT)
        {
            children.add(
                ChildOrderFactory.createDefaultOrder(paternOrder,
                    ChildOrderFactory.getDefaultOrderType(paternOrder),
                    createEntrySpec(attachedData),
                    createBracketSpec(attachedData),
                    Double.MAX_VALUE,
                    source));
            
            children.add(
                ChildOrderFactory.createLimit(paternOrder,
                    createOpenSpec(attachedData),
                    source));
            
            return;
        }
    }

    
    /**
     * Repeats the caller's plain-order check, so a direct call with bracket data adds nothing.
     */
    private static void addOffsetOrder(IAttachedOrderSupport attachedData,
        Order paternOrder, 
        OrderStatusCondition order,
        OrderSource2 source)
    {
        if (isPlainOrder(attachedData))
        {
            // An offset amount of 0 or Integer.MAX_VALUE adds no child; the open fields are used
            // with the secondary flag.
            if (attachedData.getOffsetAmount() != 0
                && attachedData.getOffsetAmount() != Integer.MAX_VALUE)
            {
                order.add(
                    ChildOrderFactory.createOffsetOrder(paternOrder,
                        createOpenSpecAlt(attachedData),
                        attachedData.getOffsetMode(),
                        attachedData.getOffsetAmount(),
                        source));
            }
        }
    }
    
    /**
     * Repeats the caller's filled-map check; the child gets the whole data object as well as the
     * scale price.
     */
    private static void addScaleOrder(IAttachedOrderSupport attachedData,
        Order paetronOrder, 
        OrderStatusCondition children,
        OrderSource2 source)
    {
        if (isAttachedMapFilled(attachedData))
        {
            children.add(ChildOrderFactory.createScaleOrder(paetronOrder, source, attachedData, createScaleSpec(attachedData)));
        }
    }
    
    
    /*
     * Builds an order price
     */
    private static OrderPrice createPriceSpec(PriceType priceType,
        double offset,
        Unit unitType,
        boolean entryFlag)
    {
        // The boolean is the only part that varies by caller: entry, secondary, target or bracket
        // flag, depending on the spec.
        return new OrderPrice(priceType,
            offset,
            unitType,
            entryFlag);
    }
    
    
    /**
     * Reads the starting price type and offset from the attribute map instead of the fixed fields,
     * always in SCALE_OFFSET units with the bracket flag.
     */
    private static OrderPrice createScaleSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
            attachedData.getAttributes().getPriceType(ScaleStartingPriceType.class),
            attachedData.getAttributes().getDouble(ScaleStartingPriceOffset.class),
            Unit.SCALE_OFFSET,
            hasBracketFlag(attachedData));
    }
    
    /**
     * Same fields as createStopSpec, but with the entry flag; bracket orders use this one, stop
     * orders the other.
     */
    private static OrderPrice createEntrySpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getStopPriceType(),
         attachedData.getStopOffset(),
         attachedData.getStopUnit(),
         hasEntryFlag(attachedData));
    }
    
    /**
     * Same limit fields as createStopSpecAlt, but with the entry flag, for the bracket stop-limit
     * and default children.
     */
    private static OrderPrice createBracketSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getLimitPriceType(),
         attachedData.getLimitOffset(),
         attachedData.getLimitUnit(),
         hasEntryFlag(attachedData));
    }
 
    /**
     * Open fields with the entry flag for the bracket limit child; createOpenSpecAlt below uses
     * the same fields with the secondary flag for offset orders.
     */
    private static OrderPrice createOpenSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
            attachedData.getOpenPriceType(),
            attachedData.getOpenOffset(),
            attachedData.getOpenUnit(),
            hasEntryFlag(attachedData));
    }
    
    private static OrderPrice createOpenSpecAlt(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
            attachedData.getOpenPriceType(),
            attachedData.getOpenOffset(),
            attachedData.getOpenUnit(),
            hasSecondaryFlag(attachedData));
    }
    
    private static OrderPrice createStopSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getStopPriceType(),
         attachedData.getStopOffset(),
         attachedData.getStopUnit(),
         hasTargetFlag(attachedData));
    }
    
    private static OrderPrice createStopSpecAlt(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getLimitPriceType(),
         attachedData.getLimitOffset(),
         attachedData.getLimitUnit(),
         hasTargetFlag(attachedData));
    }
    
    private static OrderPrice createTargetSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getTargetPriceType(),
         attachedData.getTargetOffset(),
         attachedData.getTargetUnit(),
         hasTargetFlag(attachedData));
    }
    
    private static OrderPrice createTargetSpecAlt(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getTargetLimitPriceType(),
         attachedData.getTargetLimitOffset(),
         attachedData.getTargetLimitUnit(),
         hasTargetFlag(attachedData));
    }
    
    private static OrderPrice createTrailSpec(IAttachedOrderSupport attachedData)
    {
        return createPriceSpec(
         attachedData.getTrailPriceType(),
         attachedData.getTrailOffset(),
         attachedData.getTrailUnit(),
         hasTargetFlag(attachedData));
    }
    
    /**
     * The target flag decides whether the risk amount is flipped for sell orders.
     */
    private static double signedRiskPrice(IAttachedOrderSupport attachedData,
        Order patron)
    {
        return signedPrice(patron,
            attachedData.getRiskAmount(),
            hasTargetFlag(attachedData));
    }

    
    /**
     * Signs the trailing amount, not the offset amount, using the target flag as the flip switch.
     */
    private static double signedOffsetPrice(IAttachedOrderSupport attachedData,
        Order patron)
    {
        return signedPrice(patron,
            attachedData.getTrailingAmount(),
            hasTargetFlag(attachedData));
    }
    
    /**
     * Each flag getter returns false for any implementation other than AttachedOrderData,
     * including null.
     */
    public static boolean hasEntryFlag(IAttachedOrderSupport attachedData)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            return ((AttachedOrderData)attachedData).isEntry();
        }
        
        return false;
    }
    
    public static boolean hasSecondaryFlag(IAttachedOrderSupport attachedData)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            return ((AttachedOrderData)attachedData).isSecondary();
        }
        
        return false;
    }
    
    public static boolean hasTargetFlag(IAttachedOrderSupport attachedData)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            return ((AttachedOrderData)attachedData).isTarget();
        }
        
        return false;
    }

    public static boolean hasBracketFlag(IAttachedOrderSupport attachedData)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            return ((AttachedOrderData)attachedData).isBracket();
        }
        
        return false;
    }
    
    /**
     * Each flag setter does nothing for implementations other than AttachedOrderData, so such
     * objects keep no flags.
     */
    public static void setEntryFlag(IAttachedOrderSupport attachedData, boolean value)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            ((AttachedOrderData)attachedData).setEntry(value);
        }
    }
    
    public static void setSecondaryFlag(IAttachedOrderSupport attachedData,
        boolean value)
    {    
        if (attachedData instanceof AttachedOrderData)
        {
            ((AttachedOrderData)attachedData).setSecondary(value);
        }
    }
    
    public static void setTargetFlag(IAttachedOrderSupport attachedData, 
                                     boolean value)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            ((AttachedOrderData)attachedData).setTarget(value);
        }
    }
    
    public static void setBracketFlag(IAttachedOrderSupport attachedData, 
                                     boolean value)
    {
        if (attachedData instanceof AttachedOrderData)
        {
            ((AttachedOrderData)attachedData).setBracket(value);
        }
    }
    
    /**
     * Package-level access to the application context, used by ConflictNotifier.
     */
    static AppContext configAccessor()
    {
        return config();
    }

    /** Adds the components followed by a tooltip icon or a row filler. */
    public static void addOrderRows(ConfigureOnDoubleClick orderPanel, Component a1, Component b, Component d)
    {            
        // With addSpace false, a tooltip icon appears only when one of the three components is
        // Allocatable.
        addOrderRowsWithTip(orderPanel, a1, b, d, false);    
    }

    /**
     * Adds the components; a tooltip icon follows when requested or when one
     * of them is Allocatable, a row filler otherwise.
     */
    public static void addOrderRowsWithTip(
        ConfigureOnDoubleClick orderPanel, Component a1, Component b, Component d, boolean addSpace)
    {
        // Once tip is true it stays true; all three components are added in the order a1, b, d
        // whatever their types.
        boolean tip = addSpace;
        for (Component c :
            new Component[]{a1,b,d})
        {
            tip = tip || (
                c instanceof Allocatable);
            
            orderPanel.add(c);
        }

        if (tip)
        {
            // The tooltip is built on the same panel, so its text follows that panel's checkbox.
            orderPanel.add(new AttachedTooltipComponent(orderPanel));
        }
        else
        {
            orderPanel.add(RowSpacer.create());
        }
    }        
    
    /**
     * Anything that is not an OrderCheck, including null, counts as attachable; an OrderCheck
     * decides for itself.
     */
    public static boolean isAttachable(ChartTraderHotkey source)
    {
        return !(source instanceof OrderCheck)
            || ((OrderCheck) source).isAttachable();
    }
}
