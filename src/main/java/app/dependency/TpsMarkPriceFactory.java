/*
 * A mark-price key is resolved by a BasketDependency over two nodes for the same id: the
 * mark-price cache node and the TPS channel factory's node. getMarkPrice answers without any
 * query. BASKET instruments are answered from the mark-price cache, other instruments from their
 * PriceMath, and when no mark price is found it falls back to the TPS scan price. Double.MAX_VALUE
 * stands for no price.
 */
package app.dependency;

import brabeto.IaServices;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

import var.ScanResult;
import var.TpsManager;

public class TpsMarkPriceFactory extends KeyedDependencyManager  {
	@Override
	protected String getName() {
		return "marktpsPrc";
	}	
	
	private final MarkPriceCache markPrices = new MarkPriceCache();

	
	protected DependencyNode2 createMarkPriceSource(Integer conId) {
		CompositeDependency node = new BasketDependency(this, conId);
		
		DependencyNode2 mn = markPrices.getOrCreateNode(conId);
		node.addDependency(mn);
		// Only the mark-price node is given the state cache listener here, while the channel node
		// comes from its factory as it is.
		mn.addStateListener(DependencyStateCache.getInstance());
		
		DependencyNode2 tn = IaServices.getInstance().getTpsChannelFactory().getOrCreateNode(conId);
		node.addDependency(tn);

		return node;
	}
	
	public Double getMarkPrice(Integer conid) { 
		if (conid == null){
			AdjustmentSettings.log("TPSMarkPriceFactory Query: conid is null");
			return null;
		}
	    Instrument2 inst = AppContext.getInstance().getInstruments().getInstrument(conid.intValue());
	    // MAX_VALUE stays when the instrument is unknown or has no PriceMath, and it is also the
	    // value when PriceMath itself reports it. Each of these cases leads to the fallback.
	    double mp = Double.MAX_VALUE;
	    if ((inst != null) && "BASKET".equals(inst.getSecType())) {
	      // A BASKET answer is returned as it is, with no fallback.
	      return this.markPrices.getMarkPrice(conid);
	    }
	    if (inst != null) {
		      PriceMath pm = inst.getPriceMath();
		      if (pm != null) {
		        pm = inst.getPriceMath();
		        mp = pm.getMarkPrice();
		      }
	    }
		Double d = new Double(mp);
		if (mp == Double.MAX_VALUE){
			// This returns null when TpsManager has no scan result for the id.
			d = getFallbackPrice(conid);
		}
		return d;
	}


	  public double getMarkPriceOrMax(int conId)
	  {
	    Double d = getMarkPrice(Integer.valueOf(conId));

	    // The literal equals Double.MAX_VALUE, so a missing price maps to the same value used for
	    // no price.
	    return d == null ? 1.7976931348623157E+308D : d.doubleValue();
	  }

	private Double getFallbackPrice(Integer conId) {
		ScanResult tpr = TpsManager.getInstance().getTps(conId.intValue());
		if (tpr == null) return null; 
		return new Double(tpr.getPrice());
	}


	@Override
	protected DependencyNode2 createSource(Object key) {
		return createMarkPriceSource((Integer) key);
	}
	
}
