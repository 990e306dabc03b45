package feature.xmlalgo;

/**
 * An algo choice of a destination combo: the algo and the exchange that runs it. Pairs are
 * equal when both names are.
 */
public class AlgoPair {

   /** The empty choice: no algo. */
   public static final AlgoPair blank = new AlgoPair("", "");

   private final String algo;
   private final String exchange;

   public AlgoPair(final String algo, final String exchange) {
      this.algo = algo == null ? "" : algo;
      this.exchange = exchange == null ? "" : exchange;
   }

   public String getAlgo() {
      return algo;
   }

   public String getExchange() {
      return exchange;
   }

   public boolean isBlank() {
      return algo.length() == 0 && exchange.length() == 0;
   }

   @Override
   public boolean equals(final Object obj) {
      if (obj == this) return true;
      if (!(obj instanceof AlgoPair)) return false;
      final AlgoPair other = (AlgoPair) obj;
      return algo.equals(other.algo) && exchange.equals(other.exchange);
   }

   @Override
   public int hashCode() {
      return algo.hashCode() * 31 + exchange.hashCode();
   }

   /**
    * The text shown in the combo: the algo, followed by its exchange when that differs.
    */
   @Override
   public String toString() {
      if (exchange.length() == 0 || exchange.equals(algo)) return algo;
      return algo + " (" + exchange + ")";
   }
}
