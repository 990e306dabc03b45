/*
 * Checks the OATS code enums. Their values come back from XmlGenerator and XmlParser as the same
 * constant instances, and findByKey falls back to a default constant for an unknown or null key.
 */
package feature.oats.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class OatsEnumTest {

    /** Account fields as a report or setting carries them. */
    public static class Codes implements DontObfuscate {
        /**
         * The defaults differ from the values the test writes, so a field left unread would fail
         * the check.
         */
        AccountType accountType = AccountType.OTHER;
        MemberType memberType = MemberType.MEMBER;
        YesNoCode arbCode = YesNoCode.NO;
    }

    @Test
    public void codesReadBackFromXmlAreTheConstants() throws Exception {
        Codes sent = new Codes();
        sent.accountType = AccountType.INSTITUTIONAL;
        sent.memberType = MemberType.NON_MEMBER;
        sent.arbCode = YesNoCode.NOT_APPLICABLE;
        Codes read = new Codes();
        XmlParser.parse(read, XmlGenerator.getXml(sent));
        assertSame(AccountType.INSTITUTIONAL, read.accountType);
        assertSame(MemberType.NON_MEMBER, read.memberType);
        assertSame(YesNoCode.NOT_APPLICABLE, read.arbCode);
    }

    @Test
    public void unknownKeysFallBack() {
        // Unknown or null keys give OTHER, MEMBER and NOT_SET, while a known key, such as Y or a
        // constant's own key, gives that constant.
        assertSame(AccountType.OTHER, AccountType.findByKey("Q"));
        assertSame(MemberType.MEMBER, MemberType.findByKey(null));
        assertSame(ReceivedMethod.NOT_SET, ReceivedMethod.findByKey("?"));
        assertSame(YesNoCode.YES, YesNoCode.findByKey("Y"));
        assertEquals(AccountType.EMPLOYEE, AccountType.findByKey(AccountType.EMPLOYEE.getKey()));
    }
}
