package feature.xmlalgo;

import jfix.BaseRequest;
import jfix.InstrumentType;

/**
 * Asks for the algos of a contract at an exchange, or with conid -1 for all contracts of a type
 * at a destination.
 */
public class AlgoRequest extends BaseRequest {

   private final int conid;
   private final String exchange;
   private final InstrumentType type;
   private final String destination;

   public AlgoRequest(final int conid, final String exchange, final InstrumentType type, final String destination) {
      super("AlgoParams");
      this.conid = conid;
      this.exchange = exchange;
      this.type = type;
      this.destination = destination;
   }

   public int getConid() {
      return conid;
   }

   public String getExchange() {
      return exchange;
   }

   public InstrumentType getType() {
      return type;
   }

   public String getDestination() {
      return destination;
   }

   /**
    * Writes the request id (320), the conid (6008) unless it is -1, the exchange (207), the type
    * (167) and the destination (100). Empty values are left out.
    */
   @Override
   public void writeFields(final StringBuffer sb) {
      appendTag(sb, 320, getText());
      if (conid != -1) appendIntTag(sb, 6008, conid);
      appendTag(sb, 207, exchange);
      if (type != null) appendTag(sb, 167, type.fixCode());
      appendTag(sb, 100, destination);
   }

   @Override
   public String toString() {
      return "AlgoRequest[" + conid + "," + exchange + "," + type + "," + destination + "]";
   }
}
