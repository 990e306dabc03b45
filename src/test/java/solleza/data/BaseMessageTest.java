package solleza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BaseMessageTest {

    @Test
    public void timeLengthIsCountTimesUnit() {
        BaseMessage unit = BaseMessage.fromTimeLength("2 W");
        assertEquals(BaseMessage.WEEKS, unit);
        assertEquals(2, BaseMessage.parseCount("2 W"));
        assertEquals(14L * 86400000L, unit.toMillis(BaseMessage.parseCount("2 W")));
    }

    @Test
    public void unknownOrMissingPartsGiveNullAndZero() {
        assertNull(BaseMessage.fromTimeLength("3 X"));
        assertNull(BaseMessage.fromTimeLength(""));
        assertNull(BaseMessage.fromTimeLength(null));
        assertEquals(0, BaseMessage.parseCount("D"));
        assertEquals(BaseMessage.DAYS, BaseMessage.fromTimeLength("1d"));
    }
}
