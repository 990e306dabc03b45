/*
 * Cancel handler tied to one order and one pending question. When canceled, it removes the given
 * observer from the order, logs the pending contract's order id and answers the question as
 * CANCELED, in that order. The controller passed in is stored but is not read by onCancel.
 */
package feature.blotter;

import java.util.Observer;

import jclient.CancelHandler;
import jclient.Order;

import talrenex.Contract;

import veldaren.question.AnswerListener;
import veldaren.question.Question;

import jutils.AdjustmentSettings;

class CancelPendingReject implements CancelHandler {
    final Order order;
    final Observer observer;
    final Contract pendingOrder;
    final AnswerListener question;
    final BlotterController owner;

    CancelPendingReject(BlotterController owner, Order order, Observer observer, Contract pendingOrder,
            AnswerListener question) {
        this.owner = owner;
        this.order = order;
        this.observer = observer;
        this.pendingOrder = pendingOrder;
        this.question = question;
    }

    @Override
    public void onCancel() {
        order.removeObserver(observer);
        AdjustmentSettings.log("----cancel pending reject: " + pendingOrder.getOrderId());
        question.setAnswer(Question.Answer.CANCELED);
    }
}
