/*
 * Starts the game by showing a new MinefieldCanvas, which holds this midlet and calls
 * showTrialNotice to switch the display to a text form.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MinesT extends MIDlet {
	private static MinefieldCanvas gameCanvas;
	private Display display;

	/**
	 * Builds a fresh canvas each time the platform starts or resumes the midlet. Board state
	 * carries over because the canvas keeps it in static fields.
	 */
	protected final void startApp() throws MIDletStateChangeException {
		gameCanvas = new MinefieldCanvas(this);
		display = Display.getDisplay(this);
		display.setCurrent(gameCanvas);
	}
	
	public final void showTrialNotice() {
	    Form trialNotice = new Form("Trial version");
	    trialNotice.append("This is a trial version of 'Mines'. " + 
	        "Time of game is limited to 30 seconds only. " + 
	        "Buy full version on www.handango.com");
	    display.setCurrent(trialNotice);
	}
	
	protected final void pauseApp() {
	}
	
	protected final void destroyApp(boolean unconditional) throws
			javax.microedition.midlet.MIDletStateChangeException {
	}
}
