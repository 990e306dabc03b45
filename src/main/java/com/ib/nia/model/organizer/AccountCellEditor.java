package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.ContractRecord;

/**
 * A future of the model tree, with the chains of the options on it below: it holds the future's
 * term and rates, which those chains may take (ChainNode.useParentRates).
 */
public class AccountCellEditor extends ParameterNode {

  private final Contract future;
  private ContractRecord contractRecord;

  public AccountCellEditor(ParentNode parent, Contract future, double term) {
    super(parent, term);
    this.future = future;
  }

  @Override
  public Object getKey() {
    return future;
  }

  /** @return the future's prices in the reference data, or null */
  public ContractPrice getUnderlyingQuote() {
    return getRefStore().getPrice(future.getConid());
  }

  /** @return the record that adjusts the future's prices, or null */
  public ContractRecord getContractRecord() {
    return contractRecord;
  }

  public void setContractRecord(ContractRecord contractRecord) {
    this.contractRecord = contractRecord;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Future");
    out.writeAttribute("conid", future.getConid().toString());
    if (type == XmlValidation.XmlType.STATE) {
      writeParameters(out);
    }
    out.write(">\n");
    writeChildrenXml(type, out);
    out.writeIndented("</Future>\n");
  }
}
