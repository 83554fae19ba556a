import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MarkTest {

    @Test
    public void markFlagsAndUnflagsCoveredCellsOnly() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.pointerPressed(100, 110); // 20 mines
        int[][][] cells = Phone.cells();
        int[] cell = Phone.find(1, 8);
        canvas.pointerPressed(183, 229);
        assertTrue(Phone.shows(canvas, 0xc06030, 183, 229, 1, 1)); // markdown.png
        Phone.tap(canvas, cell);
        assertEquals(1, cells[cell[0]][cell[1]][1]);
        assertEquals(1, Phone.field("marked"));
        Phone.tap(canvas, cell);
        assertEquals(0, cells[cell[0]][cell[1]][1]);
        assertEquals(0, Phone.field("marked"));

        Phone.tap(canvas, cell); // a flagged cell that reveal opens is no longer counted
        canvas.pointerPressed(139, 229);
        Phone.tap(canvas, cell);
        assertEquals(0, Phone.field("marked"));
        canvas.pointerPressed(183, 229);
        Phone.tap(canvas, cell);
        assertEquals(2, cells[cell[0]][cell[1]][1]);
        assertEquals(0, Phone.field("marked"));
    }
}
