/*
 * Checks the three ways a tap opens cells: a numbered cell opens alone, a zero also opens its
 * neighbours, and a mine opens the whole board and loses.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RevealTest {

    @Test
    public void revealOpensACellAZeroItsNeighboursAndAMineTheBoard() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.pointerPressed(75, 110); // 10 mines
        Phone.tap(canvas, Phone.find(1, 8));
        assertEquals(1, Phone.count(1, 2));

        int[] zero = Phone.find(0, 0);
        Phone.tap(canvas, zero);
        // The loop is clamped to 0..9, so a zero on the edge checks only neighbours inside the
        // grid.
        for (int x = Math.max(zero[0] - 1, 0); x <= Math.min(zero[0] + 1, 9); x++)
            for (int y = Math.max(zero[1] - 1, 0); y <= Math.min(zero[1] + 1, 9); y++)
                assertEquals(2, Phone.cells()[x][y][1]);
        assertEquals(0, Phone.field("gameState"));

        // Game state 2 is lost; red pixels must then appear in the message strip.
        Phone.tap(canvas, Phone.find(-1, -1));
        assertEquals(100, Phone.count(1, 2));
        assertEquals(2, Phone.field("gameState"));
        assertTrue(Phone.shows(canvas, 0xff0000, 5, 209, 110, 40)); // "You lost" in red
    }
}
