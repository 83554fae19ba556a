import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RestartTest {

    @Test
    public void aTapAfterTheEndBringsBackTheMenuAndANewGameStartsFromIt() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.pointerPressed(50, 110); // 5 mines, all flagged: won
        canvas.pointerPressed(183, 229);
        Phone.tapMines(canvas);
        // 1 is won, 2 lost, 0 in play.
        assertEquals(1, Phone.field("gameState"));

        canvas.pointerPressed(75, 110); // on the menu's "10", but it only brings back the menu
        canvas.pointerPressed(0, 0); // a tap on the menu that misses the counts judges no game
        assertTrue((Boolean) Phone.field("showStartMenu"));
        // Leaving the end resets gameState to 0 before a count is chosen.
        assertEquals(0, Phone.field("gameState"));

        canvas.pointerPressed(75, 110);
        assertFalse((Boolean) Phone.field("showStartMenu"));
        assertEquals(10, Phone.field("mineCount"));
        // Flags from the won game do not carry over.
        assertEquals(0, Phone.field("marked"));
    }
}
