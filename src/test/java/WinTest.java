import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest {

    @Test
    public void flaggingEveryMineAndNoOtherCellWins() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.pointerPressed(50, 110); // 5 mines
        canvas.pointerPressed(183, 229);
        // The first mine and the first cell without one, in x-then-y order.
        int[] mine = Phone.find(-1, -1), other = Phone.find(0, 8);
        Phone.tap(canvas, other);
        Phone.tapMines(canvas);
        assertEquals(0, Phone.field("gameState")); // every mine flagged, and one cell more
        Phone.tap(canvas, mine);
        assertEquals(5, Phone.field("marked")); // as many flags as mines, one of them wrong
        assertEquals(0, Phone.field("gameState"));
        Phone.tap(canvas, other);
        Phone.tap(canvas, mine);
        // gameState becomes 1 only once the flags and the mines match exactly.
        assertEquals(1, Phone.field("gameState"));
        assertTrue(Phone.shows(canvas, 0x32c832, 5, 209, 110, 40)); // "You won" in green
    }
}
