/*
 * Checks the trial timer, which counts from the first paint and is checked on later paints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class TrialTest {

    @Test
    public void theTrialNoticeReplacesTheGame35SecondsAfterTheFirstPaint() throws Exception {
        MinefieldCanvas canvas = Phone.start();
        Phone.paint(canvas);
        canvas.pointerPressed(50, 110);
        Thread.sleep(34000);
        Phone.paint(canvas);
        Thread.sleep(500);
        // After 34.5 seconds the game still shows; the paint after 36.5 seconds swaps in the
        // notice.
        assertSame(canvas, Phone.current());
        Thread.sleep(2000);
        Phone.paint(canvas);
        assertEquals("Trial version", ((Form) Phone.await(Form.class)).getTitle());
    }
}
