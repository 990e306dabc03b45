package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.dividend.DividendStructure;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.ContractRecord;
import com.ib.nia.refstore.RefStore;

/**
 * The root of the model tree of an underlying: the underlying, its dividends and the reference
 * data its prices come from.
 */
public class RootNode extends ParentNode {

  private final RefStore refStore;
  private final Contract underlying;
  private Double dividendRate;
  private DividendStructure dividendStructure;
  private ContractRecord contractRecord;

  public RootNode(RefStore refStore, Contract underlying) {
    super(null);
    this.refStore = refStore;
    this.underlying = underlying;
  }

  @Override
  public Object getKey() {
    return underlying;
  }

  @Override
  public RefStore getRefStore() {
    return refStore;
  }

  public Contract getUnderlyingContract() {
    return underlying;
  }

  /** @return the underlying's dividend yield, or null while none is known */
  public Double getDividendRate() {
    return dividendRate;
  }

  public void setDividendRate(Double dividendRate) {
    this.dividendRate = dividendRate;
  }

  /** @return the underlying's dividends, or null while none are known */
  public DividendStructure getDividendStructure() {
    return dividendStructure;
  }

  public void setDividendStructure(DividendStructure dividendStructure) {
    this.dividendStructure = dividendStructure;
  }

  /** @return the underlying's prices in the reference data, or null */
  public ContractPrice getUnderlyingQuote() {
    return refStore.getPrice(underlying.getConid());
  }

  /** @return the record that adjusts the underlying's prices, or null */
  public ContractRecord getContractRecord() {
    return contractRecord;
  }

  public void setContractRecord(ContractRecord contractRecord) {
    this.contractRecord = contractRecord;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Underlying");
    out.writeAttribute("conid", underlying.getConid().toString());
    out.writeAttribute("type", underlying.getAssetType().toString());
    out.write(">\n");
    writeChildrenXml(type, out);
    out.writeIndented("</Underlying>\n");
  }
}
