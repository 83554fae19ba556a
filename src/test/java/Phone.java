import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MinesT in MicroEmulator's headless launcher, as a phone starts it, and reads what it shows. */
final class Phone {

    /** Starts the MIDlet and waits until its Display shows a MinefieldCanvas. */
    static MinefieldCanvas start() throws InterruptedException {
        Headless.main(new String[] {"--usesystemclassloader", "MinesT"});
        for (int i = 0; i < 200 && !(current() instanceof MinefieldCanvas); i++)
            Thread.sleep(50);
        return (MinefieldCanvas) current();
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

    /** The colour at x, y of an image, as 0xRRGGBB. */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** Reads one of MinefieldCanvas's private static fields. */
    static Object field(String name) throws Exception {
        Field field = MinefieldCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
