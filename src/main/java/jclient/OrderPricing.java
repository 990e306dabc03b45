/*
 * Prices a spread of copies of one order: quantity copies, stepped one tick apart below a buy
 * price or above a sell price. The constructor takes the tick from the instrument's tick rule.
 * getPositionCost and getPositionValue give the copies' average price and total value through
 * halfTick, and isBuyable checks the copy nearest the market against the price band. apply then
 * places the copies.
 */
package jclient;

import jmarketrules.MarketRules;
import jmarketrules.TickRule;

public class OrderPricing {

   private Order order;
   private int quantity;
   private double tick;
   
   public int getQuantity() {
      return quantity;
   }

   public double getTick() {
      return tick;
   }

   public void setQuantity(int quantity) {
      this.quantity = quantity;
   }

   public void setTick(double tick) {
      this.tick = tick;
   }

   public OrderPricing(Order order) {
      // The defaults of 3 copies and a 0.01 tick stay when the order has no instrument, market
      // rules or tick rule, or when the rule gives 0 at the order's price.
      this.quantity = 3;
      this.tick = 0.01;

      this.order = order;

      Instrument2 security = order.getInstrument();
      if (security == null) {
         return;
      }
      MarketRules marketRules = security.getMarketRules();
      if (marketRules == null) {
         return;
      }
      TickRule tickRule = marketRules.getTickRule();
      if (tickRule == null) {
         return;
      }
      double currentTick = tickRule.getTick(order.getPrice());
      if (currentTick != 0) {
         this.tick = currentTick;
      }
   }

   public double getPositionValue() {
      if (quantity <= 0) {
         return 0;
      }
      if (tick <= 0) {
         return 0;
      }
      // Average spread price times multiplier times the total quantity (the order's size in each copy).
      return (order.getPrice() + halfTick()) * order.getMultiplier() * order.getSize() * quantity;
   }
   
   public double getPositionCost() {
      if (quantity <= 0) {
         return 0;
      }
      if (tick <= 0) {
         return 0;
      }
      
      return (order.getPrice() + halfTick());
   }

   /**
    * Cost decrease in buy orders
    * Cost increase in sell orders
    */
   private final double halfTick() {
      if (quantity <= 0) {
         return 0;
      }
      if (tick <= 0) {
         return 0;
      }
      
      // Equals the gap between the order price and the copies' mean. Example: tick 0.01, quantity
      // 3: 0.01 * 4 / 2 = 0.02, so a buy at 10 averages 9.98 over copies at 9.97, 9.98 and 9.99.
      double halfTick = tick * (quantity + 1) / 2;
      return order.isBuy() ?  -halfTick : halfTick;
   }
   
   public boolean isBuyable() {
      if (quantity <= 0) {
         return false;
      }
      if (tick <= 0) {
         return false;
      }
      
      if (order.isBuy()) {
         Instrument2 security = order.getInstrument();
         double limit = security == null ? Double.MAX_VALUE : security.getPriceBand().getBuyLimit();
         // The buy copy nearest the market sits one tick below the price and must stay under the
         // buy limit; no instrument means no limit.
         if (limit != Double.MAX_VALUE && !(limit > order.getPrice() - tick)) {
            return false;
         }
         return true;
      } else if (order.isSell()) {
         Instrument2 security = order.getInstrument();
         double limit = security == null ? Double.MAX_VALUE : security.getPriceBand().getSellLimit();
         if (limit != Double.MAX_VALUE && !(limit < order.getPrice() + tick)) {
            return false;
         }
         return true;
      }
      
      // An order that is neither buy nor sell is never buyable.
      return false;
   }
   
   /**
    * Applies the settings: the spread copies of the order are placed.
    */
   public void apply() {
      spreadOrders();
   }

   public void spreadOrders() {
      AppContext session = order.getContext();
      boolean buy = order.isBuy();
      double price = order.getPrice();
      Instrument2 security = order.getInstrument();

      for (int i = 0; i < quantity; ++i) {
         Order spreadedOrder = new Order(order);
         spreadedOrder.copyFrom(order);
         if (order.isInGroup()) {
            order.getGroup().add(spreadedOrder);
         }
         // Copy i sits (quantity - i) ticks away, so the first copy is the farthest and the last
         // is one tick from the original. Example: a buy at 10, tick 0.01 and quantity 3 gives
         // 9.97, 9.98, 9.99.
         double spreadedPrice = buy 
         ? price - tick * (quantity - i) 
         : price + tick * (quantity - i);
         spreadedOrder.setPrice(spreadedPrice);
         session.getOrderManager().addOrder(spreadedOrder, security);
         // the copy stands where the original does: on each page that lists it, under its ticker
         for (OrderData page : session.getOrderDataList()) {
            if (page.getOrders().contains(order)) {
               page.addOrder(spreadedOrder);
            }
         }
      }
   }
   
}
