/*
 * For each menu count, checks that a new game hides exactly that many mines, leaves all 100 cells
 * covered, and gives every other cell its true number of neighbouring mines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void eachCountOfTheMenuPlacesThatManyMinesAndTheirNumbers() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        int[] counts = {5, 10, 20, 35, 46};
        for (int i = 0; i < 5; i++) {
            canvas.pointerPressed(50 + 25 * i, 110);
            assertFalse((Boolean) Phone.field("showStartMenu"));
            assertEquals(counts[i], Phone.field("mineCount"));
            assertEquals(counts[i], Phone.count(0, -1));
            assertEquals(100, Phone.count(1, 0)); // all covered
            int[][][] cells = Phone.cells();
            int[][] around = new int[12][12];
            // For each mine, the 3x3 block around it is counted in a grid shifted by one, so edges
            // need no bounds check. The loop condition stops at once for non-mines. A mine at (0,
            // 0) adds to around[0..2][0..2], and real cell (1, 1) reads around[2][2].
            for (int x = 0; x < 10; x++)
                for (int y = 0; y < 10; y++)
                    for (int j = 0; j < 9 && cells[x][y][0] == -1; j++)
                        around[x + j % 3][y + j / 3]++;
            for (int x = 0; x < 10; x++)
                for (int y = 0; y < 10; y++)
                    assertTrue(cells[x][y][0] == -1 || cells[x][y][0] == around[x + 1][y + 1]);
            // The mine tap loses, the next tap brings back the menu, and the next loop pass starts
            // a new game.
            Phone.tap(canvas, Phone.find(-1, -1)); // lost: the next tap brings back the menu
            canvas.pointerPressed(0, 0);
        }
    }
}
