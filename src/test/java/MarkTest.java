/*
 * Checks mark mode, entered by the press at 183, 229. A tap flags or unflags a covered cell and
 * keeps marked in step, and flags on cells that are later opened stop counting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MarkTest {

    @Test
    public void markFlagsCoveredCellsAndAFlagThatRevealOpensLeavesTheCount() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.pointerPressed(50, 110); // 5 mines
        int[][][] cells = Phone.cells();
        int[] zero = Phone.find(0, 0); // its neighbours hold no mine
        // Both cells touch the zero cell, so neither is a mine; at a grid edge the ternary picks
        // the inner side, e.g. zero at (0, 3) gives cell (1, 3).
        int[] cell = {zero[0] == 0 ? 1 : zero[0] - 1, zero[1]}, other = {zero[0], zero[1] == 0 ? 1 : zero[1] - 1};
        canvas.pointerPressed(183, 229);
        assertTrue(Phone.shows(canvas, 0xc06030, 183, 229, 1, 1)); // markdown.png
        Phone.tap(canvas, cell);
        // Index 1 is the cell's state: 0 covered, 1 flagged.
        assertEquals(1, cells[cell[0]][cell[1]][1]);
        assertEquals(1, Phone.field("marked"));
        Phone.tap(canvas, cell);
        assertEquals(0, cells[cell[0]][cell[1]][1]);
        assertEquals(0, Phone.field("marked"));

        Phone.tap(canvas, cell);
        Phone.tap(canvas, other);
        canvas.pointerPressed(139, 229);
        Phone.tap(canvas, cell);
        Phone.tap(canvas, zero); // opens other, flag and all
        assertEquals(0, Phone.field("marked"));
        canvas.pointerPressed(183, 229);
        Phone.tap(canvas, other);
        // State 2 means open; a mark-mode tap leaves an opened cell and the count unchanged.
        assertEquals(2, cells[other[0]][other[1]][1]);
        assertEquals(0, Phone.field("marked"));
    }
}
