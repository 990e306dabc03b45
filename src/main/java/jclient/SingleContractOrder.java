/*
 * Order action handler that checks a security definition reply before passing it on to the base
 * handler. A single contract is passed on only if the limit and stop prices are valid under its
 * market rule. A list of several is cut down to the contract matching the known instrument, if
 * there is one, before it is passed on.
 */
package jclient;

import jfix.ConidExchangePair;
import jmarketrules.MarketRules;
import elrelin.Contract;
import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;
import trader.common.PriceUtil;

class SingleContractOrder extends OrderActionHandler {

    // vars
    final double limitValue;

    final double stopValue;

    final OrderCreator creator;

    final Instrument2 contract;

    final OrderTicket owner3;

    // methods
    SingleContractOrder(  OrderTicket aOwner, ContractAttributes aSymbol,
                    DestinationComboHost aDialog, boolean aPossiblyInvalid,
                    SecDefRequester aSegment, double aLimit, double aStop,
                    OrderCreator aCreator, Instrument2 pos)  {

        super( aSymbol, aDialog, aPossiblyInvalid, aSegment);
        owner3 = aOwner;
        limitValue = aLimit;
        stopValue = aStop;
        creator = aCreator;
        contract = pos;
    }

    @Override
    public void handle(SecurityDefinition aResult, AppContext aContext,
                    UpdateContext aUpdateCtx)  {
        if (( aResult.getContracts().size() ==1 ))  {
            Contract lk = (Contract) aResult.getContracts().get( 0);
            MarketRules mr = AppContext.getInstance().getMarketRuleStore().lookup( lk.getMarketRuleId() );

            // Double.MAX_VALUE marks an unset price and skips the check; a price that fails
            // PriceUtil.isValidPrice stops handling here, and nothing reaches the base handler.
            if (    limitValue != Double.MAX_VALUE
                            && !PriceUtil.isValidPrice( limitValue, mr,
                                            owner3) )
                return;

            // A stop of 0 is rejected whenever the creator's order kind reports active, even
            // though 0 would pass the unset test below.
            if (    stopValue == 0
                            && creator.getOrderKindValue().isActive() )
                return;

            if (    stopValue != Double.MAX_VALUE
                            && !PriceUtil.isValidPrice(
                                            stopValue, mr, owner3) )
                return;

            super.handle(aResult, aContext, aUpdateCtx);
            return;
        }

        // check the local conid is included
        if (              aResult.getContracts().size() > 1
            && !Instrument2.isUndefined( contract) )  {
        // Compares conid and exchange pairs. On a match the list is emptied and refilled with that
        // one contract, and the loop breaks at once, so the base handler sees a single result.
        // With no match the full list is passed on.
        for (int i =0; i < aResult.getContracts().size(); ++i)
                    if (    contract.getConidExchange().equals(
                                     new ConidExchangePair(
                                                    ( (Contract)aResult.getContracts().get( i) ).getConid(),
                                                    ( (Contract)aResult.getContracts().get( i) ).getExchange() )))  {
                            // get the local security def

                Contract lc = (Contract) aResult.getContracts().get( i);
                aResult.getContracts().clear();
                aResult.getContracts().add( lc); // add only that one
                break;
                          }
                    }

            super.handle(aResult, aContext, aUpdateCtx);
        }
    }
