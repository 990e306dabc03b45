package veldaren.question;

import java.util.LinkedList;

/**
 * Questions shown one at a time, in the order they were posted: the next one shows when the one
 * showing is answered. A question answered before its turn is dropped.
 */
public class QuestionGroup {
    private final LinkedList pending = new LinkedList();
    private Question showing;

    /** Queues the question; it shows at once when no other is showing. */
    void add(final Question question) {
        pending.add(question);
        if (showing == null) {
            showNext();
        }
    }

    /** The question was answered: it leaves the queue, and the next shows if it was showing. */
    void answered(final Question question) {
        pending.remove(question);
        if (question == showing) {
            showing = null;
            showNext();
        }
    }

    private void showNext() {
        if (!pending.isEmpty()) {
            showing = (Question) pending.getFirst();
            showing.show();
        }
    }

    /** The number of questions not answered yet. */
    public int getPendingCount() {
        return pending.size();
    }

    public Question getShowing() {
        return showing;
    }
}
