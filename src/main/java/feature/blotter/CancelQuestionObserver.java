/*
 * Settles a pending cancel question once the watched ticket is no longer open or its state is
 * terminal. While FieldSource.flag is 0, earlier updates are ignored. When the condition is met,
 * the observer unregisters itself and answers the question CANCELED. A ticket that is no longer
 * open is also discarded from the ticket registry, and the tracker is refreshed for its group. An
 * open ticket in a terminal state only gets the answer.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

import veldaren.question.PendingQuestion;
import veldaren.question.Question;

class CancelQuestionObserver implements Observer {

  final Order ticket;
  final PendingQuestion question;
  final BlotterController owner;

  CancelQuestionObserver(BlotterController controller, 
      Order ticket2, PendingQuestion question2) {
    this.owner = controller;
    this.ticket = ticket2;
    this.question = question2;
  }


  @Override
  public void update(Observable o, Object arg) {
    
    boolean found = ticket.isOpen();
    if (FieldSource.flag == 0) {
      // After the inversion, found means the ticket is not open, and it alone decides the discard
      // step below.
      found = !found;
    }
    boolean foundAndDone = found;
    if (FieldSource.flag == 0) {
      if (!foundAndDone) {
        FixOrderState eventCode = ticket.getState();
        if (FieldSource.flag == 0) {
          if (!(foundAndDone = eventCode.isTerminal())) {
            return;
          }
        }
      }
      ticket.unregister(this);
      question.setAnswer(Question.Answer.CANCELED);
      if (FieldSource.flag != 0) {
        BlotterController.client()
            .getTicketTracker().update(false, ticket.getAttributes().getGroupId());
        return;
      }
    }
    if (found) {
      BlotterController.client()
          .getTicketRegistry().discard(ticket);
      BlotterController.client().getTicketTracker().update(
          false, ticket.getAttributes().getGroupId());
    }
  }
}
