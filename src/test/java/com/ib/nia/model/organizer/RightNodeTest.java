package com.ib.nia.model.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContractKey;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolatilityCurve;
import com.ib.nia.refstore.RefData;
import com.ib.nia.refstore.RefStore;

import java.util.Date;

import org.junit.Test;

public class RightNodeTest {

    private static final ContractID STOCK = new ContractID(1);
    private static final ContractID CALL = new ContractID(2);

    private static ContractPrice price(ContractID conid, double mid) {
        return new ContractPrice(conid, mid - 0.05, mid + 0.05, Double.NaN, 0L, ContractPrice.PreferPriceMethod.MID);
    }

    /** The at-the-money call of a stock at 100: one year, rate 5%, no dividends. */
    private static RightNode atTheMoneyCall(RefStore store) {
        store.updatePrice(price(STOCK, 100), RefData.DEFAULT);
        RootNode root = new RootNode(store, new Contract(STOCK, Contract.AssetType.STK));
        root.setDividendRate(Double.valueOf(0));
        ChainNode chain = new ChainNode(root, new Currency("USD"), OptionContract.OptStyle.OPT);
        GroupNode group = new GroupNode(chain, new Expiry(new Date()), 1.0);
        group.setInterestRate(0.05);
        RightNode right = new RightNode(new ValueNode(group, Double.valueOf(100)), OptionContract.Right.CALL);
        right.addContract(new OptionContractKey(CALL));
        return right;
    }

    /**
     * The volatility is solved from the call's market price, and the model values the call at
     * that price again, with its delta; the price of a 20% volatility is that of Black-Scholes.
     */
    @Test
    public void volatilityIsSolvedFromTheMarketAndValuesTheOptionAgain() {
        RightNode right = atTheMoneyCall(new RefStore());
        OptionModel model = right.getCalcModel();
        right.applyModelParams(model);
        model.setVolatility(0.2);
        assertEquals(10.4506, model.computePrice(), 1e-4);

        right.setPrice(price(CALL, 10.4506));
        right.refreshModel();

        assertEquals(0.2, right.getVolatility(), 1e-4);
        assertSame(ModelVolatility.VolSource.MARKET, right.getImpliedVol().getSource());
        assertEquals(10.4506, right.getOptionData().getPrice(), 1e-6);
        assertEquals(0.6368, right.getOptionData().getGreeks().getDelta(), 1e-4);
    }

    /**
     * A volatility curve of the group takes the place of the market; a price below the option's
     * value without volatility gives no volatility, a price of 0 for a worthless option gives 0.
     */
    @Test
    public void curveComesFirstAndPricesOutOfReachSolveToNothing() {
        RightNode right = atTheMoneyCall(new RefStore());
        VolatilityCurve curve = new VolatilityCurve(5L);
        curve.setVolatility(90, 0.30);
        curve.setVolatility(110, 0.20);
        right.getGroup().setVolatilityCurve(curve);
        right.refreshModel();
        assertEquals(0.25, right.getImpliedVol().getValue(), 1e-12);
        assertSame(ModelVolatility.VolSource.VOLCURVE, right.getImpliedVol().getSource());
        assertTrue(right.getOptionData().getPrice() > 10.4506);

        OptionModel model = right.getCalcModel();
        right.applyModelParams(model);
        assertTrue(Double.isNaN(right.solveVolatility(0.2, model, 3.0)));
        model.setForwardValue(1000);
        assertEquals(0, right.solveVolatility(0.2, model, 0), 0);
    }
}
