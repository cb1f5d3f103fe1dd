/*
 * Drives LoveCalc in the headless emulator: each test boots a new MIDlet, polls the Display for
 * screen changes, and fires commands by calling the screen's own CommandListener, reached by
 * reflection. The activation server is started once for the class; it prints each request body and
 * answers 403, so press returns that printed text for checking what was posted, and no Submit Code
 * ever activates. Tests that need the menu set the activation flag themselves. Private fields of
 * the results screen are read by reflection to check the order of painted images.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

/**
 * Each test starts LoveCalc in MicroEmulator (no window) against the activation-server stand-in,
 * and works it through its screens and commands as a user would.
 */
public class LoveCalcTest{

    static HttpServer server;
    LoveCalc lc;
    Display display;

    @BeforeClass
    public static void startServer() throws Exception{
	server = ActivationServer.start(0);
	// Port 0 lets the system pick a free port. Activation.send reads this property on every
	// request, so it must be set before any test sends.
	System.setProperty("activation.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer(){
	server.stop(0);
    }

    @Before
    public void startApp(){
	Headless.main(new String[]{"--appclassloader", "system", "LoveCalc"});
	// The cast only succeeds if the emulator runs the same LoveCalc class this test sees, which is
	// why the app class loader is set to system on the line above.
	lc = (LoveCalc)MIDletBridge.getCurrentMIDlet();
	display = Display.getDisplay(lc);
    }

    /* Waits for the emulator to show d */
    void shows(Displayable d) throws InterruptedException{
	// Screens change asynchronously, so this polls up to 100 times at 20 ms, about two seconds,
	// before asserting.
	for(int i = 0; i < 100 && display.getCurrent() != d; i++){
	    Thread.sleep(20);
	}
	assertSame(d, display.getCurrent());
    }

    /* Waits for the emulator to leave d, and returns what it shows then */
    Displayable next(Displayable d) throws InterruptedException{
	// If the screen is still d after about two seconds, d itself is returned, so the caller's cast
	// or assert fails.
	for(int i = 0; i < 100 && display.getCurrent() == d; i++){
	    Thread.sleep(20);
	}
	return display.getCurrent();
    }

    /* Fires the command labelled label on d as its soft key would; returns what the server printed */
    String press(Displayable d, String label) throws Exception{
	Method commands = Displayable.class.getDeclaredMethod("getCommands");
	commands.setAccessible(true);
	Vector v = (Vector)commands.invoke(d);
	for(int i = 0; i < v.size(); i++){
	    Command c = (Command)v.elementAt(i);
	    // Only the first command with a matching label fires, and an unknown label fails the test
	    // with the screen named.
	    if(c.getLabel().equals(label)){
		return select(d, c);
	    }
	}
	throw new AssertionError(label + " is not on " + d);
    }

    String select(Displayable d, Command c) throws Exception{
	Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
	listener.setAccessible(true);
	// The server handler prints before it sends its status, and send blocks on getResponseCode, so
	// the request line is captured before commandAction returns. The finally block restores
	// System.out even if the listener throws.
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	try{
	    ((CommandListener)listener.invoke(d)).commandAction(c, d);
	}finally{
	    System.setOut(out);
	}
	return printed.toString();
    }

    void menu(int index) throws Exception{
	// A List reports a chosen item through SELECT_COMMAND. The tests use index 0 for the
	// calculator, 1 for credits and 2 for Exit.
	lc.main.setSelectedIndex(index, true);
	select(lc.main, List.SELECT_COMMAND);
    }

    static Object field(Object o, String name) throws Exception{
	// getDeclaredField only sees fields declared on the runtime class itself, not on its
	// superclasses.
	Field f = o.getClass().getDeclaredField(name);
	f.setAccessible(true);
	return f.get(o);
    }

    /* The tests begin behind the licence check, as a successful Submit Code leaves the app */
    void activatedMenu() throws Exception{
	lc.MainMenu();
	lc.activation = true;
	shows(lc.main);
    }

    LoveCalcPanel activatedPanel() throws Exception{
	activatedMenu();
	menu(0);
	shows(lc.pp);
	return lc.pp;
    }

    @Test
    public void startShowsActivationFormUntilActivated() throws Exception{
	shows(lc.actForm);
	assertFalse(lc.activation);
	// A single one-byte record is enough, because needActivating only counts records. Calling
	// startApp again repeats the check.
	RecordStore rs = RecordStore.openRecordStore(lc.appName, false);
	rs.addRecord(new byte[]{1}, 0, 1);
	lc.startApp();
	assertTrue(lc.activation);
	shows(lc.main);
    }

    @Test
    public void getCodeShowsCodeFormThenSendsNumber() throws Exception{
	shows(lc.actForm);
	press(lc.actForm, "Get Code");
	Form codeForm = (Form)next(lc.actForm);
	((TextField)codeForm.get(0)).setString("5550123");
	String received = press(codeForm, "Get Code");
	assertTrue(received, received.contains("app=Q-LoveCalculator&number=5550123"));
	// After the number is sent, the app is back on the activation form. The second Get Code must
	// show the very same form object.
	shows(lc.actForm);
	press(lc.actForm, "Get Code");
	shows(codeForm);
    }

    @Test
    public void refusedCodeKeepsActivationForm() throws Exception{
	shows(lc.actForm);
	// The server refuses every code, so the code is posted but no record is added and the form
	// stays up.
	lc.act.cf2.setString("A1B2");
	String received = press(lc.actForm, "Submit Code");
	assertTrue(received, received.contains("app=Q-LoveCalculator&code=A1B2"));
	assertFalse(lc.activation);
	assertSame(lc.actForm, display.getCurrent());
	assertEquals(0, RecordStore.openRecordStore(lc.appName, false).getNumRecords());
    }

    @Test
    public void mainMenuOpensCalculatorAndBackRebuildsIt() throws Exception{
	LoveCalcPanel pp = activatedPanel();
	press(pp, "Back");
	shows(lc.main);
	assertEquals(3, lc.main.size());
	assertEquals("Credits", lc.main.getString(1));
	assertEquals(lc.appName, lc.main.getTicker().getString());
    }

    @Test
    public void inputScreenMovesOverSlotsAndFillsFields() throws Exception{
	LoveCalcPanel pp = activatedPanel();
	// UP from slot 0 leaves the selection at 0. KEY_NUM5 and FIRE open the selected field, while
	// 8, 6, 4 and 2 move down, right, left and up.
	pp.keyPressed(pp.getKeyCode(Canvas.UP));
	assertEquals(0, pp.selected);
	pp.keyPressed(Canvas.KEY_NUM5);
	shows(pp.yourNameBox);
	pp.yourNameBox.setString("Sam");
	press(pp.yourNameBox, "Submit");
	shows(pp);
	assertEquals("Sam", pp.yourNameField.getText());

	pp.keyPressed(Canvas.KEY_NUM8);
	pp.keyPressed(Canvas.KEY_NUM6);
	pp.keyPressed(pp.getKeyCode(Canvas.FIRE));
	shows(pp.yourMonthList);
	// Index 8 gives "Sep", so the month list starts with January at 0.
	pp.yourMonthList.setSelectedIndex(8, true);
	press(pp.yourMonthList, "Submit");
	assertEquals("Sep", pp.mm1Field.getText());

	pp.keyPressed(Canvas.KEY_NUM4);
	pp.keyPressed(Canvas.KEY_NUM5);
	shows(pp.yourDayList);
	press(pp.yourDayList, "Submit");
	assertEquals("1", pp.dd1Field.getText());

	for(int i = 0; i < 10; i++){
	    pp.keyPressed(pp.getKeyCode(Canvas.RIGHT));
	}
	// Ten RIGHT presses end on slot 8. The lover's year field is one slot above it, reached with
	// KEY_NUM2.
	assertEquals(8, pp.selected);
	pp.keyPressed(Canvas.KEY_NUM2);
	pp.keyPressed(Canvas.KEY_NUM5);
	shows(pp.loverYearList);
	press(pp.loverYearList, "Submit");
	// Submitting the year list untouched yields 1988, and index 88 is 1988 below, so index 0 is
	// 1900.
	assertEquals("1988", pp.yy2Field.getText());
    }

    static class Recorder extends Graphics{
	Vector images = new Vector();
	/**
	 * Painting calls are no-ops, so only drawImage calls are recorded, in order, and a null image
	 * fails.
	 */
	public void setColor(int rgb){}
	public void fillRect(int x, int y, int w, int h){}
	public void drawRect(int x, int y, int w, int h){}
	public void drawLine(int x1, int y1, int x2, int y2){}
	public void drawImage(Image img, int x, int y, int anchor){
	    assertNotNull(img);
	    images.addElement(img);
	}
    }

    @Test
    public void calculateShowsResults() throws Exception{
	LoveCalcPanel pp = activatedPanel();
	// On slot 8, FIRE calculates rather than opening a field. The names go straight into the text
	// boxes without Submit, so the result can only be 90 if the calculation reads the boxes.
	pp.selected = 8;
	// Same name sums and star sign, lover born two years later: 20 of 22 points, 90%.
	pp.yourNameBox.setString("Amy");
	pp.loverNameBox.setString("May");
	pp.loverYearList.setSelectedIndex(90, true);
	pp.keyPressed(pp.getKeyCode(Canvas.FIRE));
	LoveResultsPanel results = pp.loveResultsPanel;
	shows(results);
	Recorder g = new Recorder();
	results.paint(g);
	Image[] numbers = (Image[])field(results, "numbers");
	// Digits are drawn most significant first from numbers, indexed by digit value: 90 draws
	// numbers[9] then numbers[0]. The percent image follows, then the band image, then the
	// disclaimer.
	Object[] drawn = {field(results, "heading"), numbers[9], numbers[0],
			  field(results, "percent"), field(results, "ninety"), field(results, "disclaimer")};
	assertArrayEquals(drawn, g.images.toArray());
	// The same results panel object is shown again by the second calculation.
	press(results, "Back");
	shows(pp);

	// Born the same year too: 22 of 22 points, three digits and the ninety band.
	pp.loverYearList.setSelectedIndex(88, true);
	pp.keyPressed(pp.getKeyCode(Canvas.FIRE));
	shows(results);
	g = new Recorder();
	results.paint(g);
	drawn = new Object[]{field(results, "heading"), numbers[1], numbers[0], numbers[0],
			     field(results, "percent"), field(results, "ninety"), field(results, "disclaimer")};
	// 100 also draws the ninety band image.
	assertArrayEquals(drawn, g.images.toArray());
    }

    @Test
    public void creditsShowAppVersionYearAndGoBack() throws Exception{
	activatedMenu();
	menu(1);
	// The credits form is not a field of lc, so it is taken from the display. Form.append(String)
	// adds StringItems, which makes the casts below valid.
	Form credits = (Form)next(lc.main);
	String text = "";
	for(int i = 0; i < credits.size(); i++){
	    text += ((StringItem)credits.get(i)).getText();
	}
	assertTrue(text, text.contains(lc.appName) && text.contains("1.0") && text.contains("2008"));
	press(credits, "Back");
	shows(lc.main);
    }

    @Test
    public void exitFromActivationForm() throws Exception{
	shows(lc.actForm);
	press(lc.actForm, "Exit");
	// After Exit, the emulator's current MIDlet is no longer lc.
	assertNotSame(lc, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void exitFromMainMenu() throws Exception{
	activatedMenu();
	menu(2);
	assertNotSame(lc, MIDletBridge.getCurrentMIDlet());
    }
}
