/*
 * Tests the exercise bookkeeping types: ExercisedContracts keeps a separate total for each date
 * and account pair, and an ExerciseQuantity stored in an AccountMap grows with each add.
 */
package trader.exercise.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExercisedContractsTest {

    @Test
    public void exercisedCountsAddUpPerDateAndAccountOnly() {
        ExercisedContracts exercised = new ExercisedContracts();
        // The two adds for the same date and account sum to 5, while another date or another
        // account keeps its own total.
        exercised.add(20261217, "U1", 2);
        exercised.add(20261217, "U1", 3);
        exercised.add(20261218, "U1", 7);
        exercised.add(20261217, "U2", 1);
        assertEquals(5.0, exercised.getExercisedCount(20261217, "U1"), 0);
        assertEquals(7.0, exercised.getExercisedCount(20261218, "U1"), 0);
        assertEquals(1.0, exercised.getExercisedCount(20261217, "U2"), 0);
        // A date that never had an add reads as zero.
        assertEquals(0.0, exercised.getExercisedCount(20261219, "U1"), 0);
    }

    @Test
    public void requestsOfAnAccountSumTheirQuantities() {
        AccountMap accounts = new AccountMap();
        accounts.put("U1", new ExerciseQuantity(4));
        // The map hands back the stored quantity itself, so adding 6 to the 4 it was put with
        // reads back as 10.
        accounts.get("U1").add(6);
        assertEquals(10, accounts.get("U1").getQuantity());
    }
}
