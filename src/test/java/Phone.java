import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MinesT in MicroEmulator's headless launcher, as a phone does, and reads what the game shows. */
final class Phone {

    static MinefieldCanvas start() throws InterruptedException {
        Headless.main(new String[] {"--usesystemclassloader", "MinesT"});
        return (MinefieldCanvas) await(MinefieldCanvas.class);
    }

    /** setCurrent takes effect a moment later: waits up to ten seconds for a screen of the type. */
    static Displayable await(Class<?> type) throws InterruptedException {
        // 200 tries of 50 ms make the ten seconds; on timeout it returns whatever is current,
        // which may not be of the type.
        for (int i = 0; i < 200 && !type.isInstance(current()); i++)
            Thread.sleep(50);
        return current();
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Paints the canvas onto an image of the Canvas's size. */
    static Image paint(MinefieldCanvas canvas) {
        Image image = Image.createImage(240, 276);
        canvas.paint(image.getGraphics());
        return image;
    }

    /** Paints the canvas and tells whether the colour rgb stands in the w x h area at x, y. */
    static boolean shows(MinefieldCanvas canvas, int rgb, int x, int y, int w, int h) {
        int[] pixels = new int[w * h];
        paint(canvas).getRGB(pixels, 0, w, x, y, w, h);
        for (int i = 0; i < pixels.length; i++)
            if ((pixels[i] & 0xffffff) == rgb)
                return true;
        return false;
    }

    /** Reads one of MinefieldCanvas's private static fields. */
    static Object field(String name) throws Exception {
        Field field = MinefieldCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works only because the field is static.
        return field.get(null);
    }

    static int[][][] cells() throws Exception {
        return (int[][][]) field("cells");
    }

    /** The first cell, as {x, y}, whose content (-1 a mine, else its mine neighbours) is from min to max. */
    static int[] find(int min, int max) throws Exception {
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                if (cells()[x][y][0] >= min && cells()[x][y][0] <= max)
                    return new int[] {x, y};
        throw new AssertionError("no such cell");
    }

    /** How many cells hold value at [x][y][i]. */
    static int count(int i, int value) throws Exception {
        int n = 0;
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                if (cells()[x][y][i] == value)
                    n++;
        return n;
    }

    static void tap(MinefieldCanvas canvas, int[] cell) {
        // Cells are 20 pixels wide from x and y 5, so 15 + 20n hits a cell's middle: cell 2 is at
        // 55.
        canvas.pointerPressed(15 + 20 * cell[0], 15 + 20 * cell[1]);
    }

    static void tapMines(MinefieldCanvas canvas) throws Exception {
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                if (cells()[x][y][0] == -1)
                    tap(canvas, new int[] {x, y});
    }
}
