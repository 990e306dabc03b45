/*
 * Checks that a list parameter of an algorithm accepts only values from the list the algorithm
 * offers. The test wires an anonymous Algorithm and element owner around one offered attribute and
 * enters values on a clone of it, then checks single elements with evaluate and all of them with
 * validateAll.
 */
package norrivio.algo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;

import mivalia.ISimpleMapElement;

import trader.common.ValidationException;
import trader.order.entry.AlgoElement;

public class AlgoAttributeEvaluatorTest {

    @Test
    public void aListParameterTakesOnlyAValueOfItsAlgorithmsList() throws Exception {
        final AlgoAttribute offered = new AlgoAttribute("urgency", null);
        offered.setValueList(true);
        offered.setValues(null, Arrays.asList(new Object[] { "Passive", "Urgent" }));
        final TreeMap attributes = new TreeMap();
        attributes.put("urgency", offered);
        final Algorithm algorithm = new Algorithm() {
            public String getName() { return "Adaptive"; }
            public TreeMap getAttributes() { return attributes; }
            public AlgoAttributeMap getAttributeMap() { return new AlgoAttributeMap(); }
            public ISimpleMapElement asMapElement() { return offered; }
        };
        final AlgoAttributeEvaluatorElementMap elements = new AlgoAttributeEvaluatorElementMap();
        // Entered values go on this clone, not on the offered attribute.
        AlgoAttribute entered = (AlgoAttribute) offered.clone();
        AlgoElement element = new AlgoElement(entered, null);
        elements.add(element);
        AlgoAttributeEvaluator evaluator = new AlgoAttributeEvaluator(new AlgoElementOwner() {
            public Algorithm getAlgorithm() { return algorithm; }
            public AlgoAttributeEvaluatorElementMap getElementMap() { return elements; }
        }, null);

        entered.setValue("Urgent");
        // evaluate answers with a boolean; validateAll throws for a bad value instead.
        assertTrue(evaluator.evaluate(element, true));
        evaluator.validateAll();

        entered.setValue("Fast");
        // Fast is not in the offered list.
        assertFalse(evaluator.evaluate(element, true));
        try {
            evaluator.validateAll();
            fail("a value outside the list passed");
        } catch (ValidationException e) {
            // The exception names the parameter as its source.
            assertEquals("urgency", e.getSource());
        }

        // Without a value, or while the user does not set it, the parameter is not checked.
        entered.setEnabled(false);
        evaluator.validateAll();
        entered.setEnabled(true);
        entered.setValue(null);
        evaluator.validateAll();
        // A field left blank gives an empty value, which an optional parameter takes as well.
        entered.setValue("");
        evaluator.validateAll();
    }
}
