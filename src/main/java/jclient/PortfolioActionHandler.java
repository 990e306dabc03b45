/*
 * Portfolio action that ignores the portfolio passed in. For the cycle of each expand request in
 * the owner context's portfolio, it consolidates that context's reservations in turn, looking the
 * context up afresh for every request.
 */
package jclient;

import java.util.Iterator;

import belvalio.PortfolioAggregation;
import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

class PortfolioActionHandler implements PortfolioAggregation.IPortfolioAction {
   final MainWindowBatchProcessor owner;
   
   PortfolioActionHandler(MainWindowBatchProcessor owner) {
      this.owner = owner;
   }
   
   @Override
   public void applyPortfolio(PortfolioBase portfolioBase) {
      for (Iterator<ExpandRequest> iter = MainWindowBatchProcessor.getContext(owner).getPortfolio().requestIterator(); iter.hasNext();) {
         ExpandRequest pe = iter.next();
         MainWindowBatchProcessor.getContext(owner).getReservations().consolidate(pe.getCycle());
      }
   }
}
