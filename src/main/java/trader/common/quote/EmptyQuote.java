/*
 * One shared instrument with no contract behind it. It has index -1 and an empty name, description
 * and code, and is built on a descriptor with id -1 and the default instrument type.
 */
package trader.common.quote;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;

import jfix.InstrumentType;

public class EmptyQuote extends Instrument2
{
   public static EmptyQuote EMPTY = new EmptyQuote();

   private EmptyQuote()
   {
      super(new ContractDescriptor(AppContext.instance(), -1, InstrumentType.DEFAULT), -1, null);
   }

   @Override
   public String getName()
   {
      return "";
   }

   @Override
   public int getIndex()
   {
      return -1;
   }

   @Override
   public String getDescription()
   {
      return "";
   }

   @Override
   public String getCode()
   {
      return "";
   }
}
