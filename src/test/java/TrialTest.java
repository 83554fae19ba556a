import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TrialTest {

    @Test
    public void theTrialNoticeReplacesTheGame35SecondsAfterTheFirstPaint() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        canvas.paint(Image.createImage(240, 276).getGraphics());
        canvas.pointerPressed(50, 110);
        Thread.sleep(34000);
        canvas.paint(Image.createImage(240, 276).getGraphics());
        Thread.sleep(500);
        assertSame(canvas, Phone.current());
        Thread.sleep(2000);
        canvas.paint(Image.createImage(240, 276).getGraphics());
        assertEquals("Trial version", ((Form) Phone.await(Form.class)).getTitle());
    }
}
