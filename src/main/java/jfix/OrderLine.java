/*
 * Carries one order's account, id, price, quantity and text, and writes them as tag=value fields
 * after tag 6040 = 14 and the text of a freshly created ContractInfo.
 */
package jfix;

public class OrderLine extends CustomMessage {
  private ContractInfo header = new ContractInfo();
  private String account;
  private int id;
  private String price;
  private int quantity;
  private String text;

  public OrderLine(String cp, int c, String p, int q, String t) {
    super();
    account = cp;
    id = c;
    quantity = q;
    price = p;
    text = t;
  }

  @Override
  public void writeTo(StringBuffer f) {
    writeField(f, 6040, 14);
    writeField(f, 11, header.getText());
    writeField(f, 1, account);
    writeField(f, 6008, id);
    writeField(f, 44, price);
    writeField(f, 38, quantity);
    writeField(f, 9804, text);
  }
}
