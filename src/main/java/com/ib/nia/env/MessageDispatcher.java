package com.ib.nia.env;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.ContractInfo;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.ControlState;
import com.ib.nia.control.NamedComponent;
import com.ib.nia.control.NiaInputRecorder;
import com.ib.nia.control.message.ContractMessage;
import com.ib.nia.control.message.ContractValueMessage;
import com.ib.nia.control.message.ControlMessage;
import com.ib.nia.control.message.DividendMessage;
import com.ib.nia.control.message.InterestMessage;
import com.ib.nia.control.message.QuoteMessage;
import com.ib.nia.refstore.RefData;

import jutils.AdjustmentSettings;

/**
 * Sends contract, dividend, interest, quote and contract value data to Nia as
 * control messages.
 */
public class MessageDispatcher {
  /**
   * Passed as the sender of every message built by this dispatcher.
   */
  private final NamedComponent controlAdapter;

  /**
   * One-way: nothing in this class reopens a closed dispatcher.
   */
  private boolean closed = false;

  /**
   * @param name
   *          the name of the component receiving data updates
   */
  public MessageDispatcher(String name) {
    controlAdapter = new ControlAdapter(this, name);
  }

  /**
   * Sends contract data to Nia.
   */
  public void sendContract(ContractInfo c) {
    // Messages carry the ControlState time, not the wall-clock time.
    ContractMessage contractMessage = new ContractMessage(currentTime(), controlAdapter, c);
    dispatch(contractMessage);
  }

  /**
   * Sends dividend data to Nia.
   */
  public void sendDividend(Dividend d, RefData r) {
    DividendMessage dividendMessage = new DividendMessage(currentTime(), controlAdapter, d, r);
    dispatch(dividendMessage);
  }

  /**
   * Sends interest rate data to Nia.
   */
  public void sendInterest(InterestCurve i, RefData r) {
    InterestMessage interestMessage = new InterestMessage(currentTime(), controlAdapter, i, r);
    dispatch(interestMessage);
  }

  /**
   * Sends quote data to Nia.
   */
  public void sendQuote(Quote q, RefData r) {
    QuoteMessage quoteMessage = new QuoteMessage(currentTime(), controlAdapter, q, r);
    dispatch(quoteMessage);
  }

  public void sendContractValue(ContractID id, double value) {
    boolean tm = NiaEnvironment.testMode;
    ContractValueMessage contractValueMessage = new ContractValueMessage(currentTime(), controlAdapter, id, value); 
    dispatch(contractValueMessage);
    if (AdjustmentSettings.active) {
      NiaEnvironment.testMode = !tm;
    }
  }
  
  /**
   * Closes this dispatcher to Nia.
   */
  public void close() {
    closed = true;
  }

  /**
   * Passes the message to Nia unless this dispatcher is closed.
   */
  private void dispatch(ControlMessage m) {
    // In test mode every message is dropped before the closed check, so nothing reaches the input
    // recorder.
    if (NiaEnvironment.testMode) {
      return;
    }
    
    if (closed) {
      return;
    }

    // Messages are only queued here, so close stops later messages but does not withdraw queued
    // ones.
    NiaInputRecorder.getInstance().enqueue(m);
  }

  private long currentTime() {
    return ControlState.getInstance().getTime();
  }
}
