package feature.rss.reuters;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import jclient.Instrument2;

public class ReutersLinksTest {

    /** A top news tick leaves the newest of its headlines on the contract, for the news columns. */
    @Test
    public void theNewestHeadlineOfATickBecomesTheContractsLastNews() {
        Instrument2 contract = new Instrument2(null, 0, null);
        String payload = "1000;Older headline;http://news/1\n\n2000;Newer headline;http://news/2\n";
        ReutersLinks.parse(payload.getBytes(StandardCharsets.UTF_8), contract);
        assertEquals("Newer headline", contract.getContract().getLastNews().getTitle());
        assertEquals("http://news/2", contract.getContract().getLastNews().getLink());
    }
}
