package feature.details.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.Order;

import norrivio.Attribute;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import jutils.AdjustmentSettings;

/**
 * The attributes of one order as the details view lists them: first those the order keeps in
 * fields of its own (side, size, order type, time in force, destination and prices), then each
 * attribute the order's Attributes hold a value for, in the order they were set. The container
 * serves one walk over them; finish releases the order and the list.
 */
public class AttribContainer {
    private static final Attribute[] ORDER_FIELDS = { SideHolder.INSTANCE, SizeHolder.INSTANCE,
            OrderTypeSelector.INSTANCE, TIFSelector.INSTANCE, ExchangeHolder.INSTANCE,
            LimitPriceHolder.INSTANCE, StopPriceHolder.INSTANCE, TrailingAmountHolder.INSTANCE };

    private Order order;
    private final List attributes = new ArrayList();

    public AttribContainer(Order order) {
        this.order = order;
        for (int i = 0; i < ORDER_FIELDS.length; i++) {
            attributes.add(ORDER_FIELDS[i]);
        }
        for (Iterator i = order.getAttributes().iterator(); i.hasNext();) {
            Attribute attribute = toAttribute(i.next());
            if (attribute != null && !attributes.contains(attribute)) {
                attributes.add(attribute);
            }
        }
    }

    /** The order whose attributes are listed; null once finished. */
    public Order getOrder() {
        return order;
    }

    /** The attributes in the order the view lists them; empty once finished. */
    public List getAttributes() {
        return Collections.unmodifiableList(attributes);
    }

    public boolean isFinished() {
        return order == null;
    }

    /** Ends the walk: the container lets go of the order and lists nothing more. */
    public void finish() {
        attributes.clear();
        order = null;
    }

    /**
     * The attribute a key of the order's Attributes stands for: values are kept under the class of
     * their attribute, whose shared instance is a public static field of that class (INSTANCE), or
     * else a new one. Keys of plain values and names stand for none.
     */
    private static Attribute toAttribute(Object key) {
        if (!(key instanceof Class) || !Attribute.class.isAssignableFrom((Class) key)) {
            return null;
        }
        Class type = (Class) key;
        try {
            Field[] fields = type.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == type) {
                    return (Attribute) fields[i].get(null);
                }
            }
            return (Attribute) type.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e) {
            AdjustmentSettings.logWarning("no attribute for " + type.getName(), e);
            return null;
        }
    }
}
