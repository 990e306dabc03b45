/*
 * Checks that a Question keeps only its first answer and runs its dismiss action once for
 * DISMISSED. A question cancelled before posting is not added to a group and runs nothing.
 */
package veldaren.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class QuestionTest {

    @Test
    public void firstAnswerCountsAndDismissRunsItsAction() {
        final int[] runs = { 0 };
        // The constructor arguments are used as they stand.
        Question question = new Question("status", "1", Color.WHITE);
        question.setDismissAction(e -> runs[0]++);
        assertFalse(question.isAnswered());
        question.setAnswer(Question.Answer.DISMISSED);
        question.setAnswer(Question.Answer.DISMISSED);
        question.setAnswer(Question.Answer.OK);
        // Trace: the first DISMISSED is kept, the second DISMISSED and the OK are ignored, so the
        // action ran once.
        assertEquals(Question.Answer.DISMISSED, question.getAnswer());
        assertEquals(1, runs[0]);
    }

    @Test
    public void cancelledQuestionRunsNothingAndIsNotPosted() {
        final int[] runs = { 0 };
        Question question = new Question("status", "2", Color.YELLOW);
        question.setDismissAction(e -> runs[0]++);
        // The same object is answered through its PendingQuestion view.
        PendingQuestion pending = question;
        pending.setAnswer(Question.Answer.CANCELED);
        assertTrue(pending.isAnswered());
        QuestionGroup group = new QuestionGroup();
        // The null argument and the client type are passed as they stand.
        question.post(null, group, QuestionQueue$ClientType.BLOTTER);
        assertEquals(0, group.getPendingCount());
        assertEquals(0, runs[0]);
    }
}
