/*
 * A FIX message built with type character '9'. It writes a text value under tag 1 and the primary
 * contract under tag 11, and adds the secondary contract under tag 41 only when one is given and
 * FieldSource.flag is 0.
 */
package feature.blotter;

import jfix.ContractInfo;
import jfix.FixMessage;

public class TaggedFieldPair extends FixMessage {
  
  private String text;
  private ContractInfo primaryField;
  private ContractInfo secondaryField;

  public TaggedFieldPair(
      String text, ContractInfo primaryField, ContractInfo secondaryField) {
    super('9');
    this.text = text;
    this.primaryField = primaryField;
    this.secondaryField = secondaryField;
   }

  @Override
    public void appendTo(StringBuffer buf) {
      appendField(buf, 1, this.text);
      // primaryField must be non-null here; only the secondary contract may be absent.
      appendField(buf, 11, this.primaryField.asString());
      if (FieldSource.flag == 0 && 
              this.secondaryField != null) {
        appendField(buf, 41, this.secondaryField.asString());
      }
    }
}
