package com.ib.nia.model.organizer;

/**
 * A strike of an expiry group: its call and put rights are below it.
 */
public class ValueNode extends ParentNode {

  private final Number value;

  public ValueNode(ParentNode parent, Number value) {
    super(parent);
    this.value = value;
  }

  @Override
  public Object getKey() {
    return value;
  }

  /** @return the strike */
  public Number getValue() {
    return value;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Strike");
    out.writeAttribute("value", value.toString());
    out.write(">\n");
    writeChildrenXml(type, out);
    out.writeIndented("</Strike>\n");
  }
}
