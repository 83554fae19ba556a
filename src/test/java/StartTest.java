import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMidletShowsTheStartMenu() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        Image screen = Phone.paint(canvas);
        assertEquals(0xc2dea9, Phone.pixel(screen, 50, 105)); // the "5" button
        assertEquals(0x406040, Phone.pixel(screen, 35, 45)); // newgame.png behind it
        assertEquals(0xa0a0a0, Phone.pixel(screen, 8, 180)); // a covered cell, plate.png
    }
}
