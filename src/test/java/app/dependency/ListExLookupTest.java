/*
 * Tests LookupCallback.handle on ListEx answers: a ratio= line registers a scaling rule for the
 * contract in the shared IaServices rules, keyed by the ratio with the scale= value as scale, and
 * an answer without one registers none.
 */
package app.dependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import brabeto.IaServices;
import ia.var.ScalingRule;

import jclient.AppContext;

public class ListExLookupTest {

    @Test
    public void aListExAnswerWithARatioRegistersTheScalingRuleOfTheContract() {
        LookupCallback callback = new LookupCallback(new ListExCache(), new Integer(4201));
        callback.handle("Index future\nratio=17\nscale=0.5\nmember line", AppContext.getInstance());

        ScalingRule rule = IaServices.getInstance().getScalingRules().getRule(new Integer(4201));
        assertEquals(17, rule.getKey());
        assertEquals(0.5, rule.getScale(), 1e-9);
    }

    @Test
    public void anAnswerWithoutARatioRegistersNoRule() {
        // This conid differs from the first test's, as both tests share the one rules registry.
        LookupCallback callback = new LookupCallback(new ListExCache(), new Integer(4202));
        callback.handle("Stock\nmember line", AppContext.getInstance());

        assertFalse(IaServices.getInstance().getScalingRules().hasRule(new Integer(4202)));
    }
}
