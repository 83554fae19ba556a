/*
 * Checks that the start menu's "5" button colour shows after launch.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMidletShowsTheStartMenu() throws Exception {
        assertTrue(Phone.shows(Phone.start(), 0xc2dea9, 50, 105, 1, 1)); // the "5" button
    }
}
