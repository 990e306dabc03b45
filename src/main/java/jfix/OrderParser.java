/*
 * Parses a delimited string of tag=value tokens into ExpandRequest items in one constructor pass.
 * Tag 6068 starts a new current item and copies in the latest 8004 source code, and later tags set
 * fields on that item. An item is listed when its 6008 count arrives or, in aggregate mode,
 * wrapped in an ExpandDetail when its 6066 description arrives. getItem unwraps either form.
 */
package jfix;

import feature.slb.SlbLot;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import jutils.AdjustmentSettings;
import jutils.CodeNames;
import brabeto.ExpandDetail;
import brabeto.ExpandRequest;

public class OrderParser extends ParserBase {
  /**
   * Fixed at construction; decides which tag lists an item and whether the list holds ExpandDetail
   * wrappers or bare requests.
   */
  private final boolean aggregate;
  private String sourceCode;
  private List items = new ArrayList();

  public boolean isAggregate() {
    return aggregate;
  }

  public int itemCount() {
    return items.size();
  }

  public List getItems() {
    return items;
  }

  public String getSourceCode() {
    return sourceCode;
  }

  /**
   * getItem casts each element to ExpandDetail or ExpandRequest, so anything else put here fails
   * there.
   */
  public void setItems(List items) {
    this.items = items;
  }

  public OrderParser(String data) {
    this(data, false);
  }

  public OrderParser(String data, boolean aggregate) {
    super();
    this.aggregate = aggregate;

    // Placeholder item, so tags before the first 6068 (e.g. 8001, 8002) have a target; it is
    // listed only if its listing tag arrives.
    ExpandRequest item = new ExpandRequest();
    // Placeholder lot: 6629, 6630 or 6645 seen before any 6628 update this object, which no item
    // holds.
    SlbLot slbLot = new SlbLot( -1, null);
    StringTokenizer st = new StringTokenizer(data, DELIMITERS);
    while (st.hasMoreElements()) {
      // each token is a "tag=value" pair
      String field = st.nextToken();
      int eq = field.indexOf('=');
      // Skips tokens with no '=' or a leading '=', e.g. "=5"; a non-numeric tag such as "x=1"
      // still throws out of the constructor.
      if (eq <= 0) continue;
      int tag = Integer.parseInt(field.substring(0, eq));
      String value = field.substring(eq + 1);
      if (tag == 8001) {
        item.setOrderId(value);
      }
      else if (tag == 8002) {
        item.setExchange(value);
      }
      else if (tag == 8004) {
        sourceCode = value;
      }
      else if (tag == 6068) {
        item = new ExpandRequest();
        item.setRoute(value.trim());
        // Copied at this point, so an 8004 that arrives after the 6068 only reaches later items.
        item.setSourceCode(sourceCode);
      }
      else if (tag == 6064) {
        item.setQuantity(Double.parseDouble(value));
      }
      else if (tag == 15) {
        item.setSymbol(value);
      }
      else if (tag == 6483) {
        item.setType(FieldDecoder.decode(value));
      }
      else if (tag == 6065) {
        item.setPrice(Double.parseDouble(field.substring(eq + 1)));
      }
      else if (tag == 6066) {
        item.setDescription(value);
        // Replaces the raw value with the name looked up from the item's code text; on any
        // exception the raw value is restored.
        try {
          item.setDescription(CodeNames.nameOf(Integer.parseInt(item.getCodeText())));
        }
        catch (Exception ex) {
          item.setDescription(field.substring(eq + 1));
        }
        if (aggregate) {
          ExpandDetail detail = new ExpandDetail(item.getKey());
          detail.setRequest(item);
          items.add(detail);
        }
      }
      else if (tag == 6067) {
        item.setAuxPrice(Double.parseDouble(value));
      }
      else if (tag == 6008) {
        try {
          item.setCount(Integer.parseInt(value));
        }
        catch (NumberFormatException ex) {
          AdjustmentSettings.logError("Error", ex);
        }
        if (!aggregate) {
          items.add(item);
        }
      }
      else if (tag == 6100) {
        item.setWeight(Double.parseDouble(value));
      }
      else if (tag == 6099) {
        item.setLimit(Double.parseDouble(value));
      }
      else if (tag == 6101) {
        item.setOffset(Double.parseDouble(value));
      }
      else if (tag == 6362) {
        item.setScale(Double.parseDouble(value));
      }
      else if (tag == 9821) {
        item.setEnabled(Double.parseDouble(value) == 1.0d);
      }
      else if (tag == 6235) {
        item.setRatio(Double.parseDouble(value));
      }
      else if (tag == 6288) {
        int i = Integer.parseInt(value);
        if (i != 0) {
          AdjustmentSettings.logWarning("Unexpected severity received: " + i);
        }
      }
      else if (tag == 167) {
        item.setInstrumentType(InstrumentType.fromName(value));
      }
      else if (tag == 6529) {
        ;
      }
      else if (tag == 6627) {
        item.setFactor(Double.parseDouble(value));
      }
      else if (tag == 6628) {
        slbLot = new SlbLot(item.getId(), value);
        item.setLot(slbLot);
      }
      else if (tag == 6629) {
        slbLot.setSize(Integer.parseInt(value));
      }
      else if (tag == 6630) {
        slbLot.setPrice(Double.parseDouble(value));
      }
      else if (tag == 6645) {
        slbLot.setFlag(Integer.parseInt(value));
      }
    }
  }

  /**
   * Returns null for indexes outside the list, e.g. -1 or itemCount().
   */
  public ExpandRequest getItem(int index) {
    if (index < 0) {
      return null;
    }
    else if (index >= items.size()) {
      return null;
    }
    else {
      Object o = items.get(index);
      if (o instanceof ExpandDetail) {
        return ((ExpandDetail)o).getRequest();
      }
      return (ExpandRequest)o;
    }
  }
}
