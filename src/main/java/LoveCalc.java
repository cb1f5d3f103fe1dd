/*
 * Runs the app's top-level flow. After a splash pause it opens the activation record store and
 * shows the activation form until activation succeeds, then shows a three-entry main menu. One
 * commandAction serves every screen this class registers itself on and dispatches mostly by
 * command label, so the Back commands of the activation, credits and calculator screens all land
 * here. The static display is also reached from the calculator panel through its parent reference.
 */
import QMobileEngine.Activation;
import QMobileEngine.Sound;
import QMobileEngine.SplashScreen;
import QMobileEngine.credits;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class LoveCalc extends MIDlet implements CommandListener{

    String appName = "Q-LoveCalculator";
    static Display display;
    Form mainForm;
    Form actForm;
    Activation act;
    /**
     * True once needActivating reports it or a code is accepted; Back uses it to choose between
     * the activation form and the menu.
     */
    boolean activation = false;
    List menu;
    Command back;
    Command exit;
    Command back_game;
    RecordStore rs;
    List main;
    Ticker ticker;
    LoveCalcPanel pp;
    Image breakout;
    Image high;
    Image credit;
    Image speak;
    Image off;
    Highscore highS;
    Form highScoreForm;
    Sound snd;

    public LoveCalc(){
	display = Display.getDisplay(this);
	back = new Command("Back", Command.BACK, 2);
	back_game = new Command("Back", Command.BACK, 2);
	try {
	    // A failed load leaves the image null, and the matching menu entry is then appended
	    // without an icon.
	    breakout = Image.createImage("/Q-LoveCalculator.png");
	    credit = Image.createImage("/credits.png");
	    off = Image.createImage("/off.png");
	}catch(Exception e){
	    System.out.println(e);
	    e.printStackTrace();
	}
    }

    public void commandAction(Command c,Displayable d)
    {
	String lab = c.getLabel();

	if(lab == "Exit"){
	    destroyApp(true);
	}

	if(lab == "Back"){
	     if(activation == false){
		 display.setCurrent(actForm);
	     }else{
		 MainMenu();
	     }
	}

	if((lab == "Submit Code") && act.submitCode() == true){
	    MainMenu();
	    activation = true;
	}

	if(lab == "Get Code"){
	    // Get Code toggles: the first press shows the code form, and the next sends the code and
	    // returns to the activation form.
	    if(act.getCodeStatus == false){
		Form getCodeForm = act.getCodeForm();
		getCodeForm.setCommandListener(this);
		display.setCurrent(getCodeForm);
		act.getCodeStatus = true;
	    }else{
		act.sendCode();
		act.getCodeStatus = false;
		display.setCurrent(actForm);
	    }
	}

	if(c == back_game){
	    
	}

	if(d.equals(main) && c == List.SELECT_COMMAND)
	{
	    if(d.equals(main)) {
		int sel = main.getSelectedIndex();
		if( sel == 0 ) {
		    /* Love Calc*/
		    if(pp == null){
		    pp = new LoveCalcPanel(this);
		    pp.addCommand(back);
		    pp.setCommandListener(this);
			 display.setCurrent(pp);
		    }else
			 display.setCurrent(pp);
		}else
		if( sel == 1 ) {
		    credits cred = new credits();
		    Form cF = cred.creditsView(appName, "1.0", "2008");
		    cF.setCommandListener(this);
		    display.setCurrent(cF);
		}else
		if( sel == 2 ) {
		    destroyApp(true);
		}
	    }
	}
    }

    public void MainMenu(){
	ticker = new Ticker(appName);
	// Each call builds a fresh list, and the selection check in commandAction compares against
	// whichever list this field holds now.
	main = new List(appName,List.IMPLICIT);
	main.append("Love Calculator", breakout);
	main.append("Credits", credit);
	main.append("Exit", off);
	main.setTicker(ticker);
	main.setCommandListener(this);
	display.setCurrent(main);
    }

    public void startApp(){
	SplashScreen ss = new SplashScreen();
	try{
	    display.setCurrent(ss);
	    // Blocks startApp for 1.5 seconds while the splash stays visible.
	    Thread.sleep(1500);
	}catch(Exception e){
	    System.out.println(e);
	}
	act = new Activation(appName);
	act.initRecordStore();
	snd = new Sound(appName);
	snd.soundForm.setCommandListener(this);
	this.activation = act.needActivating();
	if(this.activation == false){
	    actForm = act.activationForm();
	    actForm.setCommandListener(this);
	    display.setCurrent(actForm);
	    try{
		String make = System.getProperty("microedition.platform");
		// A null platform property throws here and is swallowed, which skips the focus change.
		if(!make.startsWith("Nokia")){
		    display.setCurrentItem(act.cf2);
		}
	    }catch(Exception e){}
	}else{
	    MainMenu();
	}
    }

    public void pauseApp()
    {

    }

    public void destroyApp(boolean unconditional)
    {
	notifyDestroyed();
    }
}
