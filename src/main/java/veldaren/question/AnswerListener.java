package veldaren.question;

/**
 * Takes the answer to a question.
 */
public interface AnswerListener {
    void setAnswer(Question.Answer answer);
}
