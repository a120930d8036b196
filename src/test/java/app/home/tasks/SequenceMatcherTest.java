package app.home.tasks;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SequenceMatcherTest {
    @Test
    public void runsTheBlockOnceTheWholeSequenceIsSeenAndRestartsOnAMismatch() {
        AtomicInteger runs = new AtomicInteger();
        SequenceMatcher matcher = new SequenceMatcher("\u2191\u2191\u2193", runs::incrementAndGet);
        for (char c : "\u2191\u2193\u2191\u2191\u2193\u2191\u2191\u2193".toCharArray()) matcher.match(c);
        assertEquals(2, runs.get());
        assertEquals(0, matcher.located);
    }
}
