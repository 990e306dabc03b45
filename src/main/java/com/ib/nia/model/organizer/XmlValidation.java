package com.ib.nia.model.organizer;

/**
 * The kinds of XML document the model tree is written to.
 */
public final class XmlValidation {

  /**
   * STATE writes the tree with the parameters of its nodes; TEMPLATE writes its layout only, for
   * the parameters to be filled when it is used.
   */
  public enum XmlType {
    STATE,
    TEMPLATE
  }

  private XmlValidation() {
  }
}
