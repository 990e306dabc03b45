package com.ib.nia.model.organizer;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.VolatilityCurve;

/**
 * An expiry group of a chain: the options of one expiry, by strike. It holds their term and rates
 * and the volatility curve that is set for them, and is marked changed when their results
 * change.
 */
public class GroupNode extends ParameterNode {

  private final Expiry expiry;
  private VolatilityCurve volatilityCurve;
  private boolean changed;

  public GroupNode(ChainNode parent, Expiry expiry, double term) {
    super(parent, term);
    this.expiry = expiry;
  }

  @Override
  public Object getKey() {
    return expiry;
  }

  /** @return the curve set for the group, or null */
  public VolatilityCurve getVolatilityCurve() {
    return volatilityCurve;
  }

  public void setVolatilityCurve(VolatilityCurve volatilityCurve) {
    this.volatilityCurve = volatilityCurve;
  }

  /** @return the curve's volatility at the strike, NaN without a curve */
  public double getCurveVolatility(double strike) {
    VolatilityCurve curve = volatilityCurve;
    return curve == null ? Double.NaN : curve.getVolatility(strike);
  }

  public boolean isChanged() {
    return changed;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Expiry");
    out.writeAttribute("date", expiry.toYYYYMMDD());
    if (type == XmlValidation.XmlType.STATE) {
      writeParameters(out);
    }
    out.write(">\n");
    writeChildrenXml(type, out);
    out.writeIndented("</Expiry>\n");
  }
}
