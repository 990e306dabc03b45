package feature.blotter;

import java.util.Observer;

import jclient.CancelHandler;
import jclient.Order;
import talrenex.Contract;
import veldaren.question.AnswerListener;
import veldaren.question.Question;
import jutils.AdjustmentSettings;

/**
 * Runs when the pending modify request is cancelled: the observer is detached before the
 * question is answered, so no further order updates reach it. The pending order id is then
 * logged and the modify question is answered CANCELED.
 */
class CancelPendingModify implements CancelHandler {
    final Order order;
    final Observer observer;
    final Contract pendingOrder;
    final AnswerListener question;
    final BlotterController owner;

    CancelPendingModify(BlotterController owner, Order order, Observer observer, Contract pendingOrder,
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
        AdjustmentSettings.log("----cancel pending modify: " + pendingOrder.getOrderId());
        question.setAnswer(Question.Answer.CANCELED);
    }
}
