/*
 * Keeps one instrument's order-depth book, with bid and ask rows, for every subscribed callback,
 * and applies incoming depth data to it. Adding or removing a subscriber fires an event and posts
 * a deferred check. That check sends a depth subscribe or unsubscribe request to the subscription
 * service, and waits three seconds after an unsubscribe before another check may proceed. Data is
 * applied only while subscribed and once a market rule has supplied the reference price.
 * updateRecord applies each order entry; on smart-routed instruments it first rewrites the entry's
 * position and may chain a second entry. Every applied entry is collected in records, and
 * UPDATE_CODE is fired after the batch.
 */
package jclient;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import feature.permission.PermissionCallback;
import lannovio.DeepBook;
import lannovio.DeepBookRowWrapper;
import lannovio.DepthRow;
import lannovio.ShortRowContainer;
import app.marketdata.MarketData;
import app.marketdata.MarketDataType;
import app.marketdata.OrderEntry;
import app.marketdata.UpdateValue;
import jclient.record.DeepBookRecorder;
import jmarketrules.MarketRules;
import jutils.DelayTimer;
import jutils.ObjectSet;
import jutils.Utils;
import trader.olympiad.RouteType;

/**
 * 
 * This class stores Deep Book info for a particular financial instrument for all clients
 * 
 */
public class DeepRecord extends ObservableRecord {
  /**
   * Entry ids at or below -POSITION_LIMIT mark compensatory entries built in updateRecord;
   * normalizeOffset maps them back, so an entry for row 3 gets id -103 and later returns to 3.
   */
  public static final int POSITION_LIMIT = 100;
  
  public static final int STATE_IDLE = 0;
  public static final int STATE_ACTIVE = 1;
  
  /**
   * Event codes passed to subscribers: UNSUBSCRIBE_CODE from cancelSubscription, SUBSCRIBE_CODE
   * from addSubscriber, UPDATE_CODE after each applied batch and for snapshots.
   */
  public static final Integer UNSUBSCRIBE_CODE = new Integer(10);
  public static final Integer SUBSCRIBE_CODE = new Integer(12);
  public static final Integer UPDATE_CODE = new Integer(13);
  
  /**
   * Taken from the config's recording setting when the record is built; when true, every applied
   * batch is also written to the log file below.
   */
  private final boolean restoreFlag;
  /**
   * Built as "." + conid + "_" + exchange + ".log", using the parent's conid for composite
   * contracts; the contract's DEEP log prefix is put in front at write time.
   */
  private final String logFileName;
  
  private final AppContext manager;
  
  private final Instrument2 contract;
  /**
   * When true, rows at an equal price match an entry only if the market maker also matches, in
   * findPosition, findEndPosition and findRow.
   */
  private final boolean island;
  private final boolean smartRouted; 
  private final DeepBook book;
  /**
   * Holds a DeepBookRowWrapper for each entry applied in the latest batch; it is emptied at the
   * start of each batch and by clearRecords.
   */
  private final Vector records;

  /**
   * Loaded from the market rule's price rule; every UpdateValue in an entry is turned into a price
   * relative to it.
   */
  private double referencePrice;
  private MarketRules marketRule;
  
  private boolean subscribed;
  /**
   * While false, handleDeepData drops batches; refreshMarketRule sets it once a market rule is
   * found, and clearRecords sets it to the result of clearing the book.
   */
  private boolean booksUpdated;
  /**
   * Reset to false whenever a batch is applied.
   */
  private boolean paused;
  
  //client permissions
  private final Set permissions = new ObjectSet();
  
  //timer (base time for elapsed calculations)
  private long lastSubscribeTime;
  /**
   * Minimum gap after an unsubscribe before checkSubscription may act again; the padding is added
   * to the remaining wait when the timer is armed.
   */
  private final static long SUBSCRIBE_DELAY_MS = 3 * 1000;
  private final static long DELAY_PADDING_MS = 100;
  /**
   * Fires AddActionListener once the remaining delay has passed; checkSubscription arms it only
   * when it is not already running.
   */
  private final DelayTimer subscribeTimer 
          = new DelayTimer("SubscribeDelayBomb", SUBSCRIBE_DELAY_MS, new AddActionListener(this));
  /**
   * DeferredAction posted to the AppContext by scheduleSubscribeCheck.
   */
  private final Runnable subscribeTask;
  
  public DeepBook getBook() {
    return book;
  }
  public double getReferencePrice() {
    return referencePrice;
  }
  public boolean isIsland() {
    return island;
  }
  public MarketRules getMarketRule() {
    return marketRule;
  }
  public boolean isSubscribed() {
    return subscribed;
  }
  public boolean isSmartRouted() {
    return smartRouted;
  }
  /**
   * Returns the vector itself, so callers see it change with each batch.
   */
  public Vector getRecords() {
    return records;
  }
  
  public boolean isPaused() {
    return paused;
  }
  
  public Instrument2 getContract() {
    return contract;
  }
  
  /**
   * Only sets the flag; no request is sent to the subscription service.
   */
  public void subscribe() {
    this.subscribed = true;
  }
  
  public void unsubscribe() {
    this.subscribed = false;
  }
  
  public void setPaused(boolean paused) {
    this.paused = paused;
  }
  
  /**
   * Starts with an empty book that uses the contract's price format; the market rule and reference
   * price are loaded only when data first arrives.
   */
  public DeepRecord(Instrument2 contract) {
    this.manager = AppContext.getInstance();
    this.subscribeTask = new DeferredAction(this);
    
    this.contract = contract;
    this.book = new DeepBook(this.contract.getPriceFormat());
    this.records = new Vector();

    this.island = contract.getExchange().equals("ISLAND") || this.contract.isIslandListed();
    this.smartRouted = this.contract.isSmartRouted();

    this.restoreFlag = this.manager.getConfig().isRecordingEnabled();

    // Example: a contract with conid 1234 on exchange X gives ".1234_X.log".
    this.logFileName = "." + (this.contract.isComposite() 
            ? "" + this.contract.getParent().getConid() : 
                "" + this.contract.getConid())
            + "_" + this.contract.getExchange() + ".log";
  }

  /**
   * Side 50 reads the ask rows; any other value reads the bids.
   */
  public DepthRow getBookEntry(int side, int offset) {
    return side == 50 ? this.book.getAsks().get(offset) : this.book.getBids().get(offset);
  }

  //
  // cleaning
  //

  public void clearRecords() {
    Utils.logInfo("DeepRecord.clean called for " + this.contract.getConid()
            + " on " + this.contract.getExchange());

    // Clears both the book and the wrappers of the last batch, so listeners see no stale rows.
    this.booksUpdated = this.book.clear();
    this.records.removeAllElements();
	
    // When the contract is registered with a different DeepRecord, that record is cleared as well;
    // the identity check stops the call from recursing into this record.
    if (this.contract.getDeepRecord() != null) {
      if (this.contract.getDeepRecord() != this) {
        this.contract.getDeepRecord().clearRecords();
      }
    }
  }

  //
  // client subscribing/unsubscribing on book deepness changing
  //

  public void scheduleSubscribeCheck() {
    // The check runs later through the app context, not inside the caller's add or remove.
    AppContext.getInstance().post(this.subscribeTask);
  }

  /**
   * Decides from the subscriber count whether to send a depth subscribe or unsubscribe, but only
   * after SUBSCRIBE_DELAY_MS has passed since the last unsubscribe.
   */
  private void checkSubscription() {
    if (this.lastSubscribeTime != 0) {
      // Example: an unsubscribe 1200 ms ago leaves 1800 ms, so the timer is armed for 1900 ms and
      // this call returns.
      long remainingTime = SUBSCRIBE_DELAY_MS - (System.currentTimeMillis() - this.lastSubscribeTime);
      if (remainingTime > 0) {
        Utils.logInfo("checkSubscription() call for "
                + "contract " + this.contract.getConid() 
                + ", " + this.contract.getExchange()
                + ", " + this.contract.getSymbol() 
                + " delayed for " + remainingTime + " milliseconds");
        
        // A running timer is left alone, so repeated calls do not push the deadline back.
        if (!this.subscribeTimer.isRunning()) {
          this.subscribeTimer.restart(true, remainingTime + DELAY_PADDING_MS);
        }
        return;
      }
    }

    try {
      //subscribe
      if (!this.subscribed) {
        // A request is sent only when clients exist, and only if the manager still allows another
        // depth subscription.
        if (this.getSubscriberCount() > 0) {
          if (this.manager.canSubscribeDepth()) {
            this.sendDepthRequest('1');
            // Within this class the flag is set to true only by subscribe(), so the manager
            // records the subscription only if that has already happened by now.
            if (this.subscribed) {
              this.manager.addDepthSubscription(contract.getConid(), this.contract.getExchange());
            }
          } else {
            Utils.logWarning("Warning: can't subscribe to more mkt depth");
          }
        }
        // An unsubscribed record returns here; the unsubscribe branch below runs only when
        // subscribed.
        return;
      }

      //unsubscribe if not required anymore
      if (this.getSubscriberCount() == 0) {
        // Any action other than '1' unsubscribes. The flag, book and manager entry are then reset,
        // and the time is stamped so that a new subscribe waits out the delay.
        this.sendDepthRequest('2');
        this.subscribed = false;
        this.clearRecords();
        this.manager.removeDepthSubscription(contract.getConid(), this.contract.getExchange());
        this.lastSubscribeTime = System.currentTimeMillis();
      }
    } catch (Exception e) {
      // Exceptions are only logged, so state changed before the failure stays as it is.
      Utils.logError("Error", e);
    }
  }

  /**
   * Any PermissionCallback subscriber is also tracked for hasPermissions. The event is fired
   * before the check is scheduled, so the new client hears SUBSCRIBE_CODE before any depth request
   * is sent.
   */
  public void addSubscriber(ResultCallback subscriber, Object userTag) {
    super.registerSubscriber(subscriber);
    if (subscriber instanceof PermissionCallback) {
      this.permissions.add((PermissionCallback) subscriber);
    }
    this.fireEvent(SUBSCRIBE_CODE);
    this.scheduleSubscribeCheck();
  }

  /** The number of clients of the book. */
  public int size() {
    return getSubscriberCount();
  }

  /** Subscribes the callback to the book, with no tag. */
  public void addCallback(ResultCallback callback) {
    addSubscriber(callback, null);
  }

  /**
   * Goes through the overridden removeSubscriber, so the permission set and the subscription check
   * stay in step.
   */
  public void removeCallback(ResultCallback callback) {
    removeSubscriber(callback);
  }

  /** Tells the callback of the book as it stands now, as an update. */
  public void requestSnapshot(ResultCallback callback) {
    // Only this callback is told; no event reaches other subscribers, and the callback reads the
    // book from the record it is given.
    callback.onResult(this, UPDATE_CODE);
  }

  @Override
  public void removeSubscriber(ResultCallback remove) {
    // The callback is dropped from the permission set first, then unregistered, and the check is
    // scheduled so that the last client leaving leads to an unsubscribe.
    if (remove instanceof PermissionCallback) {
      this.permissions.remove(remove);
    }
    super.removeSubscriber(remove);
    this.scheduleSubscribeCheck();
  }

  //
  // cancellation
  //

  public void cancelSubscription() {
    // Unlike checkSubscription, this sends no request to the subscription service and does not
    // stamp lastSubscribeTime. The book is cleared before UNSUBSCRIBE_CODE is fired, so listeners
    // see it empty.
    if (this.subscribed) {
      this.clearRecords();
      this.fireEvent(UNSUBSCRIBE_CODE);
      this.subscribed = false;
      this.manager.removeDepthSubscription(contract.getConid(), this.contract.getExchange());
      Utils
              .logInfo("No longer subscribed to depth for "
                      + this.contract.getSymbol() + " on " + this.contract.getExchange());
    }
  }

  //
  // Client requests interaction
  //

  public void handleDeepData(MarketData marketData) {
    // Data for an unsubscribed record is logged and dropped.
    if (this.subscribed) {
      this.refreshMarketRule();

      // If no market rule was found, booksUpdated is still false and the whole batch is skipped.
      if (this.booksUpdated) {
        this.setPaused(false);
        this.records.removeAllElements();

        if (this.restoreFlag) {
          DeepBookRecorder.writeDeepBook(marketData, this.contract.getLogFilePrefix(MarketDataType.DEEP) + logFileName);
        }

        if (Utils.isDebugMode()) {
          DeepBookRecorder.checkDeepData(marketData);
        }

        //apply the updates to the deep book entries
        for (Iterator it = marketData.getEntries().iterator(); it.hasNext();) {
          // Entries are applied in arrival order; a failed entry returns false, which is ignored,
          // and the remaining entries are still applied.
          this.updateRecord((OrderEntry) it.next());
        }

        // When the data reports isTwsUpdating, the update goes only to the NON_API scope;
        // otherwise it goes to all subscribers.
        this.fireScopedEvent(marketData.isTwsUpdating() ? RecObservable.Scope.NON_API : RecObservable.Scope.ALL, 
                UPDATE_CODE);
      }
    } else {
      Utils.logInfo("Received deep data for unsubscribed contract "                
              + this.contract.getConid()                
              + ", " + this.contract.getExchange()                
              + ", " + this.contract.getSymbol());
    }
  }

  //
  // communicating subscribe/unsubscribe to server
  //

  public void sendDepthRequest(char flairAction) {
    ContractOrder order = new ContractOrder(this.contract,
            MarketDataType.DEEP,
            island && !contract.isIslandListed()
                    ? "ISLAND"
                    : contract.getExchange(),
            contract.getConid(),
	    contract.getSecType(),
	    contract.getComboInfo(),
	    contract.getPrimaryExchange(),
	    contract.getCurrency(),
            contract.getAggGroup());

    // The request carries a single order for this contract's depth.
    SubscriptionList subscription = new SubscriptionList();
    subscription.add(order);

    // '1' subscribes, anything else unsubscribes
    if (flairAction != '1') {
      this.manager.getSubscriptionService().unsubscribe(subscription);
    } else {
      this.manager.getSubscriptionService().subscribe(subscription);
    }
  }

  /**
   * True while at least one subscriber is a PermissionCallback.
   */
  public boolean hasPermissions() {
    return this.permissions.size() > 0;
  }

  //
  // record update
  //

  private int findPosition(OrderEntry entry) {
    // Scans the side's rows in order. It returns the first row at an equal price (with the same
    // market maker on island), or for an insert the first row the new price should sit ahead of,
    // or else the book size. Example: with bids 10.2, 10.1, 10.0, inserting 10.15 stops at index 1
    // because 10.15 > 10.1.
    ShortRowContainer book = entry.getSide() == 49
            ? this.book.getBids()
            : this.book.getAsks();

    // Bids use 1 so a higher price goes first; asks use -1 so a lower price goes first.
    int condition = entry.getSide() == 49 ? 1 : -1;
    double threshold = entry.getPrice().toPrice(this.referencePrice);

    DepthRow compareRows;
    int compareResult;

    for (int i = 0; i < book.size(); ++i) {
      compareRows = book.get(i);
      compareResult = this.contract.getPriceComparator().compare(
              threshold,
              compareRows.getPrice());

      if (compareResult == 0) {// same row
        if (!this.island || Utils.equalStrings(entry.getMarketMaker(),
                 compareRows.getMarketMaker())) {
          return i;
        }
      } else if (entry.getOperationType() == 0
              && condition * threshold > condition * compareRows.getPrice()) {
        return i;
      }
    }
    return book.size();
  }

  /**
   * Like findPosition, but it counts rows flagged as added while scanning. An equal price on a
   * marked row returns the entry id plus that count. Entries without a price, or that are not
   * inserts, use the loop at the end.
   */
  private int findEndPosition(OrderEntry entry) {
    ShortRowContainer book = entry.getSide() == 49
            ? this.book.getBids()
            : this.book.getAsks();

    DepthRow compareRow;
    int added = 0;
    int condition = entry.getSide() == 49 ? 1 : -1;
    boolean rowExceeds
            = entry.getPrice() == null;
    int compareResult;

    if (!rowExceeds
            && entry.getOperationType() == 0) {
      DepthRow resultRow;
      double threshold = entry.getPrice().toPrice(this.referencePrice);

      for (int i = 0; i < book.size(); ++i) {
        resultRow = book.get(i);
        if (resultRow.isAdded()) {
          added++;
        }
        // Both sides are multiplied by the side factor, so a positive result means the entry ranks
        // ahead of this row on either side.
        compareResult = this.contract.getPriceComparator().compare(
                        condition * threshold,
                        condition * resultRow.getPrice());

        if (compareResult == 0) { // same row
          if (!island || Utils.equalStrings(entry.getMarketMaker(),
                   resultRow.getMarketMaker())) {
            return resultRow.isMarked() ? entry.getId() + added : i;
          }
        } else if (compareResult > 0) {
          return i;
        }
      }
      return book.size();
    }

    // The bound is recomputed as added grows. Example: id 2 with rows 0 and 1 added gives added 1
    // at i=0 and 2 at i=1, so it returns 4.
    for (int i = 0; i <= Math.min(book.size() - 1, entry.getId() + added); ++i) {
      compareRow = book.get(i);
      if (compareRow.isAdded()) {
        added++;
      }
    }
    return entry.getId() + added;
  }

  /**
   * Example: id -103 becomes |-103 + 100| = 3, and -100 becomes 0; the return value is not used by
   * callers.
   */
  private int normalizeOffset(OrderEntry entry) {
    if (entry.getId() <= -(POSITION_LIMIT)) {
      entry.setId(Math.abs(entry.getId() - -(POSITION_LIMIT)));
    }

    return -1;
  }

  private boolean updateRecord(OrderEntry entry) {
    OrderEntry compensatory = null;
    // On smart-routed books an entry with id -1 changes a row's extra size, not its own size, and
    // is placed by findPosition.
    boolean compensate = this.smartRouted && entry.getId() == -1;

    int operation = entry.getOperationType();
    // Operations 2 and 3 are deletes that fix the side to bids and asks; inserts (0) and updates
    // (1) use the entry's own side.
    int side = operation == 2
            ? 49 : (operation == 3 ? 50 : entry.getSide());

    ShortRowContainer rowsConnector
            = side == 50
            ? this.book.getAsks()
            : this.book.getBids();

    // An insert or update at id 0 with a negative price and zero size only sets the side's flag.
    // An insert of that form is then done, while an update falls through and is still applied.
    if ((operation == 0 || operation == 1)
            && entry.getId() == 0
            && entry.getPrice() != null
            && entry.getPrice().intValue() < 0
            && entry.getSize().intValue() == 0) {
      rowsConnector.setEnabled(true);
      if (operation == 0) {
        return true;
      }
    } else if (operation == 1 && entry.getId() == 0 && rowsConnector.getEnabled()) {
      // the first update after the flag was set is applied as an insert
      operation = 0;
      rowsConnector.setEnabled(false);
    }

    double openRate = Double.NaN;
    DepthRow extracted;

    // On smart-routed books the entry's operation and position may be rewritten before it is
    // applied; reposition stays true when only the id needs recomputing.
    if (this.smartRouted) {
      // cleared when the entry was rewritten with an explicit position
      boolean reposition = true;

      if (operation == 2 || operation == 3) {
        // A compensated delete that removes less than the row holds becomes an update at that row,
        // with extra size reduced by the entry's size.
        if (compensate) {
          int changed = this.findPosition(entry);
          extracted = rowsConnector.get(changed);
          if (extracted != null) {
            if (extracted.getSize() > entry.getSize().intValue()) {
              entry.reset(1, changed, extracted.getExtraSize()
                      - entry.getSize().intValue(), extracted.getPrice(), this.referencePrice);
              reposition = false;
            }
          }
        } else {
          // When the end position moves and the row there has extra size, the delete becomes an
          // update at that row with size 0 and the row's price, so the row is not removed.
          int changed = this.findEndPosition(entry);
          if (changed != entry.getId()) {
            extracted = rowsConnector.get(changed);
            if (extracted != null) {
              if (extracted.getExtraSize() != 0) {
                entry.reset(1, changed, 0, extracted.getPrice(), this.referencePrice);
                reposition = false;
              }
            }
          }
        }
      } else if (operation == 0) {
        if (entry.getPrice() != null) {
          openRate = entry.getPrice().toPrice(this.referencePrice);

          // Looks for an existing row at the same price, with the same market maker on island; if
          // found, the insert is turned into an update that merges its size into that row.
          extracted
                  = rowsConnector.findRow(openRate, this.island ? entry.getMarketMaker() : null, this.contract);
          if (extracted != null) {
            if (compensate) {
              int changed = this.findPosition(entry);
              if (changed != entry.getId()) {
                entry.reset(1, changed, extracted.getExtraSize() + entry.getSize().intValue(),
                        extracted.getPrice(), this.referencePrice);
                reposition = false;
              }
            } else {
              // Compensatory ids are mapped back to real offsets before the position search.
              if (entry.getId() <= -(POSITION_LIMIT)) {
                this.normalizeOffset(entry);
              }

              int changed = this.findEndPosition(entry);
              if (changed != entry.getId()) {
                entry.reset(1, changed, extracted.getBaseSize() + entry.getSize().intValue(),
                        extracted.getPrice(), this.referencePrice);
                reposition = false;
              }
            }
          } else {
            if (entry.getId() <= -(POSITION_LIMIT)) {
              this.normalizeOffset(entry);
            }
          }
        }
      } else if (!compensate) {
        UpdateValue openPrice = entry.getPrice();
        if (openPrice != null) {
          int changed = findEndPosition(entry);
          extracted = rowsConnector.get(changed);
          if (extracted != null) {
            // Mode 0 means relative. Example: a row at 10.00 with base size 300 and an entry of
            // +0.05 and +100 gives a compensatory insert at 10.05 with size 400.
            if (openPrice.getMode() == 0) {
              openPrice = UpdateValue.ofPrice(extracted.getPrice() + openPrice.toPrice(this.referencePrice),
                      this.referencePrice);
            }

            UpdateValue sizeIncrease = entry.getSize();
            if (sizeIncrease == null) {
              sizeIncrease = UpdateValue.ofSize(extracted.getBaseSize());
            } else if (sizeIncrease.getMode() == 0) {
              sizeIncrease = UpdateValue.ofSize(extracted.getBaseSize() + sizeIncrease.intValue());
            }

            // applied as a separate entry after this one
            compensatory = new OrderEntry(-(POSITION_LIMIT) - entry.getId(), 0, extracted.getMarketMaker());
            compensatory.applyUpdate(side == 49 ? 0 : 1, openPrice);
            compensatory.applyUpdate(side == 49 ? 4 : 5, sizeIncrease);
            reposition = false;

            // The original entry either drops the old row's extra size or deletes the old row, at
            // the old row's index.
            if (extracted.getExtraSize() != 0) {
              entry.reset(1, changed, 0, extracted.getPrice(), this.referencePrice);
            } else {
              entry.reset(side == 49 ? 2 : 3, changed, 0, 0.0, this.referencePrice);
            }
          }
        }
      }

      // With no rewrite, only the id changes; after a rewrite the operation is read again from the
      // entry.
      if (reposition) {
        if (compensate) {
          entry.setId(this.findPosition(entry));
        } else {
          entry.setId(this.findEndPosition(entry));
        }
      } else {
        operation = entry.getOperationType();
      }
    }
    int previousOffset = entry.getId();

    DepthRow row = null;
    // A wrapper is built for every entry, but it is added to records only if no early return
    // happens.
    DeepBookRowWrapper rowWrapper = new DeepBookRowWrapper(entry, this);

    if (operation != 2 && operation != 3) {
      if (operation == 0) {
        row = new DepthRow(previousOffset, entry.getMarketMaker());
      } else if (operation == 1) {
        // An update for an offset with no row fails without touching records.
        row = rowsConnector.get(previousOffset);
        if (row == null) {
          return false;
        }
      }

      //
      // start volume update
      //
      UpdateValue balance = entry.getSize();
      // Mode 0 adds to the current value and any other mode replaces it. Example: size 200 with a
      // relative -50 gives 150, and an absolute 50 gives 50.
      if (balance != null) {
        int amount = balance.intValue();
        if (this.smartRouted && compensate) {
          row.setExtraSize(balance.getMode() == 0 ? row.getExtraSize() + amount : amount);
        } else {
          row.setSize(balance.getMode() == 0 ? row.getSize() + amount : amount);
        }
      }

      // A size at zero or below removes the row at this offset and marks the wrapper deleted,
      // without setting a price.
      if (row.getSize() <= 0) {
        rowsConnector.removeAt(previousOffset);
        rowWrapper.markDeleted();
      } else {
        UpdateValue price = entry.getPrice();
        if (price != null && row != null) {
          row.setPrice(price.getMode() == 0
                  ? row.getPrice() + price.toPrice(this.referencePrice)
                  : price.toPrice(this.referencePrice));
        }
        
        if (operation == 0) {
          // An insert with a negative offset fails before anything is inserted.
          if (previousOffset < 0) {
            return false;
          }
          rowsConnector.insertAt(previousOffset, row);
        }
        
        // The wrapper carries the row's final size and price for listeners.
        rowWrapper.setSize(row.getSize());
        rowWrapper.setPrice(row.getPrice());
      }
    } else {
      // A delete at an offset that removeAt rejects returns false and is not recorded.
      try {
        rowsConnector.removeAt(previousOffset);
      } catch (Exception e) {
        return false;
      }
    }

    this.records.add(rowWrapper);

    // The compensatory insert is applied after the original entry, as a separate recorded change.
    // Its failure is only logged, and this entry still returns true.
    if (this.smartRouted && compensatory != null) {
      if (compensatory.getOperationType() == 0) {
        if (!this.updateRecord(compensatory)) {
          Utils.logInfo("Deep record update failed:" + entry + " Data:" + rowsConnector);
        }
      }
    }
    return true;
  }

  private void refreshMarketRule() {
    // Runs only while booksUpdated is false. A missing rule returns early and leaves the flag
    // false, so the current batch is skipped and the next batch tries again.
    if (!this.booksUpdated) {
      this.marketRule = this.contract.getMarketRules();

      if (this.marketRule != null) {
        this.referencePrice = this.marketRule.getPriceRule().getReferencePrice();
      } else {
        Utils.logInfo("Error: Cannot update market data for conid "
                + this.contract.getConid() + " Because there is no market rule");
        return;
      }

      this.booksUpdated = true;
    }
  }

  /**
   * Returns 1 while any client is registered, else 0.
   */
  public int hasBookDepth() {
    return this.getSubscriberCount() > 0 ? 1 : 0;
  }

  // used by AddActionListener and DeferredAction
  static Instrument2 contractOf(DeepRecord record) {
    // Static accessors that let AddActionListener and DeferredAction reach the contract and run
    // checkSubscription on a given record.
    return record.contract;
  }

  static void runSubscriptionCheck(DeepRecord record) {
    record.checkSubscription();
  }

  static void runCheckSubscription(DeepRecord record) {
    record.checkSubscription();
  }
}
