package veldaren.question;

/**
 * A question that waits for its answer; the code that knows the answer first sets it.
 */
public interface PendingQuestion extends AnswerListener {
    boolean isAnswered();
}
