package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import talrenex.Contract;

import veldaren.question.PendingQuestion;
import veldaren.question.Question;

/**
 * Watches the ticket while its modify question is pending: once the ticket has closed or reached a
 * terminal state, the question is moot, so it stops watching and answers it CANCELED.
 */
class PendingModifyObserver implements Observer {

  final Order ticket;
  final Contract exec;
  final PendingQuestion question;
  final BlotterController owner;

  PendingModifyObserver(BlotterController controller, Order ticket2, Contract exec2, PendingQuestion question2) {
    this.owner = controller;
    this.ticket = ticket2;
    this.exec = exec2;
    this.question = question2;
  }

  @Override
  public void update(Observable o, Object arg) {
    if (ticket.isOpen() && !ticket.getState().isTerminal()) {
      return;
    }
    ticket.removeObserver(this);
    question.setAnswer(Question.Answer.CANCELED);
  }
}
