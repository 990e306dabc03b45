/*
 * Builds the entry section for an algorithm order, with one element and one labelled row for each
 * of the algorithm's attributes, all sharing a single attribute evaluator. The constructor creates
 * the elements. loadFromOrder fills their values in three ordered passes. validateEntry commits
 * what the user typed and then runs every validation, and submit runs validation before saving.
 * saveToOrder empties the order's algo attribute map and refills it from the elements. Market
 * values such as bid, ask, mid and size are read live from the context.
 */
package trader.order.entry;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeEvaluator;
import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoElementOwner;
import norrivio.algo.AlgoException;
import norrivio.algo.AlgoOrderValues;
import norrivio.algo.Algorithm;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.Order;

import jfix.OrderCodes;

import mivalia.ISimpleMapElement;

import trader.common.FilterException;
import trader.common.ValidationException;
import trader.common.tag.Tags;

/** An order entr for an Algo order.
 *  This is very different than Order entry panels for standard
 *  order types, becasue the inputs depend on the select Algo.
 */
public class AlgoOrderEntry extends EntryFlags implements AlgoElementOwner, AlgoOrderValues, OrderActions {

    public AlgoAttributeEvaluator getAttributeEvaluator() {
        return attributeEvaluator;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public AlgoAttributeEvaluatorElementMap getElementMap() {
        return elementMap;
    }

    //////////////////////////////////////////////////////////////////////////
    //                      Private Members                                 //
    //////////////////////////////////////////////////////////////////////////

    private final AlgoAttributeEvaluatorElementMap elementMap = new AlgoAttributeEvaluatorElementMap();
    /**
     * The evaluator receives this entry twice: once as the owner of the elements and once as the
     * source of order values.
     */
    private final AlgoAttributeEvaluator attributeEvaluator = new AlgoAttributeEvaluator(this, this);
    private final Algorithm algorithm;

    public AlgoOrderEntry(OrderEntryContext cc, Algorithm algorithm) throws AlgoException {
        // The superclass is built from the algorithm's component element, so algorithm must be
        // non-null before any field is set.
        super(cc, algorithm.getComponentElement());

        this.algorithm = algorithm;
        setActive(true);

        // The attributes come from a TreeMap, so rows are added in the map's key order.
        TreeMap attributes = algorithm.getAttributes();
        for(Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            AlgoAttribute attrib = (AlgoAttribute) entry.getValue();
            AlgoElement element = new AlgoElement(attrib, this);
            elementMap.add(element);
            addPair(new javax.swing.JLabel(attrib.getKey()), element.getComponent());
            // Only attributes that have dependents register this entry on their element.
            if (attrib.hasDependents()) {
                element.register(this);
            }
        }
    }

    public String getTifText() {
        return OrderCodes.toText(getTif());
    }

    public String getDescription() {
        return getOrderType().getDescription();
    }

    /**
     * These getters make up the order-value side that the evaluator uses. Each one reads the
     * current value from the context's size source or entry panel and passes on that source's
     * ValidationException.
     */
    public int getSizeValue() throws ValidationException {
        return getContext().getSizeSource().getQuantity();
    }

    public double getBidPrice() throws ValidationException {
        return getContext().getEntryPanel().getBidPrice();
    }

    public double getAskPrice() throws ValidationException {
        return getContext().getEntryPanel().getAskPrice();
    }

    public double getMarketValue() throws ValidationException {
        return getContext().getEntryPanel().getMarketValue(getOrderType());
    }

    public double getMidPrice() throws ValidationException {
        return getContext().getEntryPanel().getMidPrice();
    }

    /** Forwards a field change to all algo elements */
    @Override
    public void onFieldChanged(int limitOffsetType) {
        // The change category is forwarded unchanged to each element, in the map's iteration
        // order.
        Iterator<AlgoElement> elementIter = getElementMap().elements();
        while(elementIter.hasNext()) {
            elementIter.next().update(limitOffsetType);
        }
    }

    /** Goes through all attributes and validates using the algo validation criteria */
    @Override
    public void validateEntry() throws ValidationException {
        // what the user entered is checked, not the values loaded before
        for (Iterator<AlgoElement> elementIter = elementMap.elements(); elementIter.hasNext();) {
            elementIter.next().commitValue();
        }
        // Validation runs only after every element has committed, so checks that span several
        // attributes see the current input of all of them.
        attributeEvaluator.validateAll();
    }

    /** Loads attribute values from the order, fills in defaults and refreshes all elements */
    @Override
    public void loadFromOrder() {
        Order  order = getOrder();

        // There are three full passes, each finishing for every element before the next starts.
        // Pass 1 loads stored values for enabled attributes. Pass 2 picks values for disabled
        // attributes that have a value list, and its evaluate calls already see every value from
        // pass 1. Pass 3 updates and refreshes each element.
        for(int state=1; state<=3; state++) {
            for(Iterator<AlgoElement> elementIter=elementMap.elements(); elementIter.hasNext();) {

                AlgoElement element = elementIter.next();
                AlgoAttribute attrib = element.getAttribute();

                switch(state) {

                    case 1:
                        if (attrib.isEnabled()) {
                            if (attrib.isStored()) {
                                // If the order has no matching attribute, find gives null and the
                                // attribute's value is set to null.
                                AlgoAttribute checkAttrib = order.getAlgoAttributes().find(element.getAttribute());
                                Object checkValue = checkAttrib==null? null: checkAttrib.getValue();
                                attrib.setValue(checkValue);
                            }
                        }
                        break;

                    case 2:
                        if (!attrib.isEnabled()) {
                            if (attrib.hasValueList()) {
                                // Unfiltered attributes ask their value source with a null key,
                                // and all others use the ALGO_FILTER tag name.
                                String key = attrib.isUnfiltered()? null: Tags.ALGO_FILTER.getName();
                                List list = attrib.getValueSource(this).getValues(key);
                                Object defaultValue = attrib.getDefaultValue();
                                // A non-null default value wins, and the list is not searched.
                                if (defaultValue!=null) {
                                    attrib.setValue(defaultValue);
                                } else {
                                    // try the values from the last one down until one evaluates
                                    for(int i=list.size()-1; i>=0; i--) {
                                        attrib.setValue(list.get(i));
                                        // Example with three values: index 2 is tried first, and
                                        // the loop stops if it evaluates true. Otherwise index 1
                                        // is tried, then index 0, which is kept whether or not it
                                        // evaluates. An empty list leaves the value unchanged.
                                        if (i==0 || attributeEvaluator.evaluate(element, true)) break;
                                     }
                                }
                            }
                        }
                        break;

                    case 3:
                        // Every element gets category 1 before its refresh, which is the same code
                        // onFieldChanged would forward.
                        element.update(1);
                        element.refresh();
                        break;
                }

            }
        }
    }


    /** Checks the algo's values against its criteria and puts them into the order. */
    public void submit() throws FilterException, SubmitException {
        try {
            validateEntry();
        } catch (ValidationException e) {
            // A validation failure becomes a FilterException with this entry as its source, and
            // saveToOrder is then never reached.
            throw new FilterException(e.getMessage(), this);
        }
        saveToOrder();
    }

    /** The state of the ticket changed: every algo element updates to it, as on a field change. */
    public void setState(int state) {
        // The ticket state code is passed through as the field-change category.
        onFieldChanged(state);
    }

    /** Replaces the order's algo attributes with the current values */
    @Override
    public void saveToOrder() {
        // The map is cleared first, so attributes that are now null are removed from the order
        // instead of keeping their old values.
        getOrder().getAlgoAttributes().clear();
        transferTo(getOrder().getAlgoAttributes());
    }

    /** Transfers all non-null attributes to destMap */
    public void transferTo(AlgoAttributeMap destMap) {
        Iterator<AlgoElement> elementIter = elementMap.elements();
        while(elementIter.hasNext()) {
            AlgoElement tElement = elementIter.next();
            // Each element commits before its value is read, so uncommitted input is the value
            // that gets saved.
            tElement.commitValue();
            AlgoAttribute attrib = tElement.getAttribute();
            Object value = attrib.getValue();
            if (value!=null) {
                // The object put into the map is the result of clone, not the attribute instance
                // the element keeps using.
                AlgoAttribute newAttrib = (AlgoAttribute)attrib.clone();
                // Null values are skipped. When the order is reloaded, pass 1 of loadFromOrder
                // turns such a missing attribute into null again.
                destMap.put((ISimpleMapElement)newAttrib);
            }
        }
    }
}
