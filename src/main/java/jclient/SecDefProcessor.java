package jclient;

import java.util.Collection;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import feature.contract.RequestGenerator;

import jalrorio.CallbackWrapper;
import jalrorio.OrderEntryListener;

import jconnection.FixConnection;

import talrenex.Execution;

import jfix.BaseRequest;
import jfix.ConidExchangePair;
import jfix.ContractSecDefRequest;
import jfix.ContractSpec;
import jfix.ExchangePairList;
import jfix.FundUpdateRequest;
import jfix.InstrumentType;
import jfix.ParserBase;
import jfix.RejectMessage;
import jfix.RelatedContractsRequest;
import jfix.SecDefRequestSender;

import ji18n.Language;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;
import jutils.DumpHelper;
import jutils.HtmlFormatter;
import jutils.StateDumper;
import jutils.thread.TimedCache;

import trader.common.data.DataWrapper;

/**
 * Handles basic instrument structure data ("Security Definition") returned by the
 * server.
 */
public class SecDefProcessor {
   private final AppContext client;
   private final FixConnection connection;
   /**
    * Maps request id to the handler waiting for its reply. An entry is removed when a reply or a
    * reject for that id arrives, or when sending fails.
    */
   private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

   /**
    * Maps pair to its ChainedListeners. It is guarded by synchronizing on the table itself, so
    * only the first caller for a pair sends a request.
    */
   private final Hashtable pairWaiters = new Hashtable();
   private Contract secDef;
   /**
    * Maps ContractSpec to TimedEntry, so a cached definition can be answered without sending a
    * request.
    */
   private final TimedCache requestCache = new TimedCache();

   public SecDefProcessor(AppContext client) {
      this.client = client;
      this.connection = client.connection;
   }

   public int getPendingCount() {
      return pendingCallbacks.size();
   }

   public void clearPending() {
      pendingCallbacks.clear();
   }

   public void setPendingHandler(StateDumper handler) {
      DumpHelper.dump(pendingCallbacks, "ReqIdToSecDefProcessor", handler);
   }

   public Contract getSecDef() {
      return secDef;
   }

   public void setSecDef(Contract secDef) {
      this.secDef = secDef;
   }

   public void putPending(String text, SelectionHandler callback) {
      pendingCallbacks.put(text, callback);
   }

   public String requestSecDefWithThreeKeys(String con, String exchCode, String optionType, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byThreeKeys(con, exchCode, optionType), new DelegatingHandler(context, callback));
   }

   public String requestSecDefByTwoKeys(String symbol, String type, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byTwoKeys(symbol, type), new DelegatingHandler(context, callback));
   }

   public String requestSecDefWithDefaultType(String symbol, String exchCode, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byThreeKeys(symbol, exchCode, InstrumentType.DEFAULT), new DelegatingHandler(context, callback));
   }

   public String requestSecDefByWrapper(String symbol, DataWrapper wrapper, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byWrapper(symbol, wrapper), new DelegatingHandler(context, callback));
   }

   public String requestSecDefByWrapperAlt(String symbol, DataWrapper wrapper, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byWrapperAlt(symbol, wrapper), new DelegatingHandler(context, callback));
   }

   public String requestSecDefByStrings(String symbol, String exchCode, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byStrings(symbol, exchCode), new DelegatingHandler(context, callback));
   }

   public String requestSecDefByWrapperCode(String symbol, DataWrapper wrapper, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(FundUpdateRequest.byWrapperCode(symbol, wrapper), new DelegatingHandler(context, callback));
   }

   public String requestContractSecDef(Instrument2 instrument, RequestGenerator generator, Object strategy, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(generator.generate(instrument, strategy), new DelegatingHandler(context, callback));
   }

   public String requestSecDefWithCallback(FundUpdateRequest request, UpdateContext context, SelectionHandler callback) {
      return sendSecDefRequest(request, new DelegatingHandler(context, callback));
   }

   /** Sends the request; the handler gets its answer, as sendSecDefRequest does. */
   public String request(FundUpdateRequest request, SelectionHandler callback) {
      return sendSecDefRequest(request, callback);
   }

   /**
    * The handler is registered before sending so that a reply can never arrive before its handler
    * is known. Returns the new request id, or null if the send fails, in which case the entry is
    * removed again.
    */
   public String sendSecDefRequest(FundUpdateRequest request, SelectionHandler callback) {
      String reqId = ParserBase.newRequestId("FixSecDefReqBySymbol");
      pendingCallbacks.put(reqId, callback);
      if (SecDefRequestSender.send(connection, reqId, request)) {
         // The wrapped context is released only after a successful send.
         if (callback instanceof DelegatingHandler) {
            ((DelegatingHandler) callback).releaseContext();
         }
      } else {
         pendingCallbacks.remove(reqId);
         reqId = null;
      }
      return reqId;
   }

   public String requestSecDefForPair(ConidExchangePair pair, UpdateContext context, String reqId, SelectionHandler callback) {
      return sendSecDefForPair(pair, reqId, new DelegatingHandler(context, callback));
   }

   /**
    * Asks for the definition of the contract id, on whatever exchange; the conid names the contract
    * whatever its type, so a type of NONE is the usual one.
    *
    * @return the id of the request
    */
   public String lookup(int conid, jfix.SecType type, SelectionHandler callback) {
      return requestSecDefForConid(conid, "", jfix.ParserBase.newRequestId("Conid"), callback);
   }

   public String requestSecDefForConid(int conid, String exch, String reqId, SelectionHandler callback) {
      ConidExchangePair key = new ConidExchangePair(conid, exch);
      return sendSecDefForPair(key, reqId, callback);
   }

   /**
    * Coalesces requests per pair. The first caller creates the chain and sends one request
    * answered through PendingResponseHandler, and later callers only join the chain. The given
    * reqId is used only by the first caller.
    */
   public void queueSecDefRequest(ConidExchangePair pair, String reqId, SelectionHandler callback) {
      synchronized (pairWaiters) {
         ChainedListeners funcs = (ChainedListeners) pairWaiters.get(pair);
         if (funcs == null) {
            funcs = new ChainedListeners();
            pairWaiters.put(pair, funcs);
            // The request goes out while the lock is held, so a second caller cannot find the
            // chain before its request is sent.
            sendSecDefForPair(pair, reqId, new PendingResponseHandler(this, pair));
         }
         funcs.add(callback);
      }
   }

   /**
    * Asks for the definitions of one combination key, or of its legs where it carries them (a
    * combination kept in the settings, which has no id of its own); the name marks the request.
    */
   public String requestCombo(ConidExchangePair key, String name, SelectionHandler callback) {
      belvalio.ComboDataKey legs = belvalio.ComboDataKey.of(key);
      if (legs == null) {
         return sendSecDefForPair(key, name, callback);
      }
      ExchangePairList pairs = new ExchangePairList();
      for (int i = 0; i < legs.getLegConids().length; i++) {
         pairs.add(new ConidExchangePair(legs.getLegConids()[i], legs.getLegExchanges()[i]));
      }
      return sendSecDefBatch(pairs, name, callback);
   }

   public String sendSecDefForPair(ConidExchangePair pair, String reqId, SelectionHandler callback) {
      ExchangePairList pairList = new ExchangePairList();
      pairList.add(pair);
      return sendSecDefBatch(pairList, reqId, callback);
   }

   /**
    * Unlike sendSecDefRequest, this returns the request id even when the send fails. The failure
    * then reaches the handler only if it is a FeatureFlags; otherwise it is only logged.
    */
   public String sendSecDefBatch(ExchangePairList pairs, String reqId, SelectionHandler callback) {
      RelatedContractsRequest request = new RelatedContractsRequest(pairs, reqId);
      pendingCallbacks.put(request.getRequestId(), callback);
      if (connection.sendRelatedContracts(request)) {
         if (callback instanceof DelegatingHandler) {
            ((DelegatingHandler) callback).releaseContext();
         }
      } else {
         String text = "Sending sec def failed " + reqId;
         AdjustmentSettings.logError(text);
         pendingCallbacks.remove(request.getRequestId());
         if (callback instanceof FeatureFlags) {
            ((FeatureFlags) callback).onFailure(text);
         }
      }
      return request.getRequestId();
   }

   /**
    * Hands the callback the session's instrument of the contract id: at once for a contract the
    * session knows, else once its definition (on any exchange) came; the definition names the
    * type, so the type given is not asked for. No definition is an error.
    */
   public void requestDetails(final int conid, InstrumentType type, final trader.common.data.PositionCallback callback) {
      Instrument2 known = client.getInstruments().getInstrument(conid);
      if (known != null) {
         callback.onResponse(known);
         return;
      }
      requestSecDefForConid(conid, "ANYEXCH", "Details", new SelectionHandler() {
         public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
            if (definition.getContracts().size() == 0) {
               callback.onError("No contract for " + conid);
            } else {
               callback.onResponse(client.getInstruments().lookup((elrelin.Contract) definition.getContracts().get(0)));
            }
         }
      });
   }

   /**
    * Asks for the contract of the id, as requestDetails does; the handler given to whenLoaded
    * gets the session's instrument of it. The price type (price or yield) is how the caller reads
    * the contract's prices; the request is the same for both.
    */
   public Pending request(int conid, jfix.PriceType priceType) {
      return new Pending(conid);
   }

   /** A contract asked for by its id, which whenLoaded hands on. */
   public class Pending {
      private final int conid;

      Pending(int conid) {
         this.conid = conid;
      }

      /** The handler gets the session's instrument of the contract once it is known; a contract that is not found is logged. */
      public void whenLoaded(final trader.common.data.DataListener handler) {
         requestDetails(conid, null, new trader.common.data.PositionCallback() {
            public void onResponse(Instrument2 instrument) {
               handler.onResponse(instrument);
            }

            public void onError(String message) {
               AdjustmentSettings.warn(message);
            }
         });
      }
   }

   /**
    * Asks for the definition of the contract of the pair under the request id; the handler gets
    * the session's instrument of each contract that comes back. The source id names the market
    * data source the caller prices the contract from; definitions are the same for every source.
    */
   public String requestDetails(ConidExchangePair pair, String sourceId, String reqId, final trader.common.data.DataListener handler) {
      return sendSecDefForPair(pair, reqId, new SelectionHandler() {
         public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
            elrelin.DefList contracts = definition.getContracts();
            for (int i = 0; i < contracts.size(); i++) {
               handler.onResponse(client.getInstruments().lookup((elrelin.Contract) contracts.get(i)));
            }
         }
      });
   }

   /** What the session knows of how the contract trades. */
   public ContractInfo getContractInfo(Instrument2 instrument) {
      return new ContractInfo(instrument);
   }

   /** What the session knows of how a contract trades: the order types its market rules allow. */
   public static class ContractInfo {
      private final Instrument2 instrument;

      public ContractInfo(Instrument2 instrument) {
         this.instrument = instrument;
      }

      /** Scale orders can be placed on the contract: its market rules allow the SCALE order type. */
      public boolean isScaleSupported() {
         java.util.List types = instrument.getPriceFormat().getAllowedTypes();
         return types != null && types.contains(syvivio.OrderTypes.SCALE);
      }
   }

   /**
    * Asks for the definition of the pair; the target gets the session's instrument of each
    * contract that comes back, then is flushed.
    */
   public String requestContract(ConidExchangePair pair, UpdateContext context, String reqId, final cybezo.SecDefContext target) {
      return requestSecDefForPair(pair, context, reqId, new SelectionHandler() {
         public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
            elrelin.DefList contracts = definition.getContracts();
            for (int i = 0; i < contracts.size(); i++) {
               target.addSecDef(client.getInstruments().lookup((elrelin.Contract) contracts.get(i)));
            }
            target.flush();
         }
      });
   }

   /**
    * Asks for the definitions of the pairs in one batch; the callback gets the session's
    * instruments of the contracts that come back, in the order they came.
    */
   public String requestContracts(ExchangePairList pairs, final elrelin.batch.BatchCallback callback) {
      if (ExchangePairList.sizeOf(pairs) == 0) {
         // nothing to ask for (a portfolio without positions): the batch is empty at once
         callback.onResult(new Instrument2[0]);
         return null;
      }
      return sendSecDefBatch(pairs, "Batch", new SelectionHandler() {
         public void handle(SecurityDefinition definition, AppContext context, UpdateContext update) {
            elrelin.DefList contracts = definition.getContracts();
            Instrument2[] instruments = new Instrument2[contracts.size()];
            for (int i = 0; i < instruments.length; i++) {
               instruments[i] = client.getInstruments().lookup((elrelin.Contract) contracts.get(i));
            }
            callback.onResult(instruments);
         }
      });
   }

   public String requestSecDefForSpec(ContractSpec instrument, UpdateContext context, SelectionHandler callback) {
      return sendSecDefForSpec(instrument, new DelegatingHandler(context, callback));
   }

   /** Asks for the definitions of the spec for the window, as requestSecDefForSpec does. */
   public String requestContract(ContractSpec spec, UpdateContext window, SelectionHandler callback) {
      return requestSecDefForSpec(spec, window, callback);
   }

   /** Asks for the definition of the contract id on the exchange; the id names the contract whatever the type. */
   public String requestByConid(int conid, String exchange, int secType, SelectionHandler callback) {
      return requestSecDefForConid(conid, exchange, jfix.ParserBase.newRequestId("Conid"), callback);
   }

   /** The definition answered before for a spec equal to this one, or null when none is held. */
   public SecDefRequest find(ContractSpec spec) {
      TimedEntry entry = (TimedEntry) requestCache.get(spec);
      return entry == null ? null : new SecDefRequest(entry.getSource(), (Contract) entry.getSecDef().getContracts().get(0));
   }

   /**
    * A cache hit refreshes the entry's sort key to the current time and answers at once without
    * sending. A fresh request id is still returned.
    */
   public String sendSecDefForSpec(ContractSpec instrument, SelectionHandler callback) {
      ContractSecDefRequest request = new ContractSecDefRequest(instrument);
      TimedEntry existing = (TimedEntry) requestCache.get(instrument);
      if (existing != null) {
         existing.setSortKey(System.currentTimeMillis());
         dispatchSecDefResponse(existing.getSecDef(), callback);
         return request.getRequestId();
      }
      // On a miss the handler is wrapped in a ForwardingCallback, which is also given the spec.
      pendingCallbacks.put(request.getRequestId(), new ForwardingCallback(this, instrument, callback));
      if (connection.sendContractRequest(request)) {
         if (callback instanceof DelegatingHandler) {
            ((DelegatingHandler) callback).releaseContext();
         }
         return request.getRequestId();
      }
      String error = "Sending sec def failed " + instrument;
      AdjustmentSettings.logError(error);
      pendingCallbacks.remove(request.getRequestId());
      if (callback instanceof FeatureFlags) {
         ((FeatureFlags) callback).onFailure(error);
      }
      return request.getRequestId();
   }

   /**
    * Keyed by the request text rather than by a generated id.
    */
   public void sendSecDefMessage(BaseRequest request, DelegatingHandler callback) {
      pendingCallbacks.put(request.getText(), callback);
      if (connection.sendBaseRequest(request)) {
         callback.releaseContext();
      } else {
         AdjustmentSettings.logError("Sending sec def failed [" + request.getText() + "]");
         pendingCallbacks.remove(request.getText());
      }
   }

   /**
    * Returns false when no handler waits for the id. A duplicate or late reply is then ignored,
    * because the first one already removed the entry.
    */
   public boolean handleSecDefResponse(SecurityDefinition response) {
      SelectionHandler callback = (SelectionHandler) pendingCallbacks.remove(response.getReqId());
      if (callback != null) {
         dispatchSecDefResponse(response, callback);
      }
      return callback != null;
   }

   /**
    * client.onSecDefReceived runs after the handler, unless the handler is a ConditionalCheck that
    * reports itself unsatisfied.
    */
   private void dispatchSecDefResponse(SecurityDefinition response, SelectionHandler callback) {
      callback.handle(response, client, null);
      boolean notify = true;
      if (callback instanceof ConditionalCheck) {
         notify = ((ConditionalCheck) callback).isSatisfied();
      }
      if (notify) {
         client.onSecDefReceived();
      }
   }

   /**
    * Hands the execution to the first pending handler whose report has the same millisecond
    * timestamp, either directly or as the delegate of a CallbackWrapper. Matching entries stay
    * pending.
    */
   public boolean notifyExecutionUpdate(Execution execution) {
      boolean handled = false;
      for (SelectionHandler callback : (Collection<SelectionHandler>) pendingCallbacks.values()) {
         boolean matched = false;
         if (callback instanceof ReportHandler) {
            matched = matchesExecTime(execution, (ReportHandler) callback);
         } else if (callback instanceof CallbackWrapper) {
            CallbackWrapper listener = (CallbackWrapper) callback;
            if (listener.getDelegate() instanceof ReportHandler) {
               matched = matchesExecTime(execution, (ReportHandler) listener.getDelegate());
            }
         }
         if (matched) {
            handled = true;
            break;
         }
      }
      return handled;
   }

   /**
    * Only exact millisecond equality counts, and a match also adds the execution to the report.
    */
   private static boolean matchesExecTime(Execution execution, ReportHandler callback) {
      long cmp = callback.getReport().getTimeMillis();
      long execTime = execution.getTimeMillis();
      if (cmp == execTime) {
         callback.addReport(execution);
         return true;
      }
      return false;
   }

   /**
    * The reject is handled later on the Swing event thread, not within this call.
    */
   public void postError(RejectMessage response) {
      SwingUtilities.invokeLater(new LockedRunnable(this, response));
   }

   /**
    * A blank reason becomes a fixed text, and a reject without a request id is shown directly.
    * Otherwise the pending handler is removed and receives the text as an app message or status. A
    * handler of any other type, or no handler, leads to the rejection being shown.
    */
   private void handleError(RejectMessage response) {
      String text = response.getReason();
      if (AdjustmentSettings.isEmpty(text)) {
         text = "Reason unknown.";
      }
      String reqId = response.getRequestId();
      if (reqId == null) {
         showRejected(client, text);
         return;
      }
      SelectionHandler callback = (SelectionHandler) pendingCallbacks.remove(reqId);
      if (callback instanceof DelegatingHandler) {
         ((DelegatingHandler) callback).finish();
      }
      if (callback instanceof MessageListener) {
         ((MessageListener) callback).onAppMessage(client, text);
      } else if (callback instanceof OrderEntryListener) {
         ((OrderEntryListener) callback).setStatus(text);
      } else {
         showRejected(client, text);
      }
   }

   /**
    * A null text leaves out the " - reason" part. The first part is line-wrapped with <br>, the
    * detail is converted to HTML, and the two are combined.
    */
   public static void showRejected(AppContext client, String text) {
      StringBuilder sb = new StringBuilder();
      sb.append(Language.translate("Rejected"));
      if (text != null) {
         sb.append(" - ").append(Language.translateReason(text));
      }
      String message = sb.toString();
      message = AdjustmentSettings.wrapLines(message, "<br>");
      String second = HtmlFormatter.toHtml(Language.translateDetail(text));
      client.showError(HtmlFormatter.combine(message, second));
   }

   /**
    * Give package helper classes access to this processor's state.
    */
   static Hashtable getPairWaiters(SecDefProcessor processor) {
      return processor.pairWaiters;
   }

   static TimedCache getRequestCache(SecDefProcessor processor) {
      return processor.requestCache;
   }

   static void handleErrorFor(SecDefProcessor processor, RejectMessage response) {
      processor.handleError(response);
   }
}
