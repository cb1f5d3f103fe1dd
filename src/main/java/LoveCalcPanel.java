/*
 * Canvas form where the user enters two names and two birth dates and asks for a compatibility
 * score. A selection index from 0 to 8 picks the focused slot: your name, day, month and year,
 * then the lover's name, day, month and year, then the calculate button. Fire opens a TextBox or
 * list for that slot, and each editor's own Submit command copies the choice into the drawn field
 * and returns here. Slot 8 passes the current editor values to LoveCalculator and shows the
 * percentage on a results panel, whose Back command also returns here.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class LoveCalcPanel extends Canvas implements CommandListener{

    /**
     * Captured once in the constructor and used to clear and frame the whole canvas.
     */
    int width, height;
    /**
     * Focused slot, kept between 0 and 8 by keyPressed; openSelection and updateSelected map each
     * value to the same slot.
     */
    int selected = 0;
    Image logo, yourName, loverName, birthdate, heart;
    LoveTextField yourNameField, loverNameField, dd1Field, mm1Field, yy1Field,
	dd2Field, mm2Field, yy2Field;
    LoveCalculate calculateButton;
    TextBox  yourNameBox, loverNameBox;
    DayList yourDayList, loverDayList;
    MonthList yourMonthList, loverMonthList;
    YearList yourYearList, loverYearList;
    Command submitYourName, submitYearYour, submitLoversName, submitYearLover,
	submitMonthYour, submitMonthLover, submitDayYour, submitDayLover, resultsBack;
    LoveCalc parent;
    LoveResultsPanel loveResultsPanel;

    public LoveCalcPanel(LoveCalc parent){
	super();
	this.parent = parent;
	try{
	    logo = Image.createImage("/logo.png");
	    yourName = Image.createImage("/yourName.png");
	    loverName = Image.createImage("/loverName.png");
	    birthdate = Image.createImage("/birthdate.png");
	    heart = Image.createImage("/heart.png");
	}catch(Exception e){
	    System.out.println(e);
	}
	width = getWidth();
	height = getHeight();

	/** Results Panel **/
	resultsBack = new Command("Back", Command.BACK,0);
	loveResultsPanel = new LoveResultsPanel();
	loveResultsPanel.addCommand(resultsBack);
	loveResultsPanel.setCommandListener(this);

	yourNameField = new LoveTextField();
	loverNameField = new LoveTextField();
	calculateButton = new LoveCalculate();

	// Matches the initial selected value of 0, so the name field is highlighted before any key
	// press.
	yourNameField.setSelected(true);

	dd1Field = new LoveTextField(22,16);
	mm1Field = new LoveTextField(26,16);
	yy1Field = new LoveTextField(38,16);

	dd2Field = new LoveTextField(22,16);
	mm2Field = new LoveTextField(26,16);
	yy2Field = new LoveTextField(38,16);

	/* Setup the menu system */
	yourNameBox = new TextBox("Your Name","",255, TextField.ANY);
	loverNameBox = new TextBox("Lover's Name","",255, TextField.ANY);

	yourDayList = new DayList();
	loverDayList = new DayList();
	yourMonthList = new MonthList();
	loverMonthList = new MonthList();
	yourYearList = new YearList();
	loverYearList = new YearList();

	// All eight Submit commands share a label and type, so commandAction tells them apart only by
	// object identity.
	submitYourName = new Command("Submit",Command.BACK,0);
	submitYearYour = new Command("Submit",Command.BACK,0);

	submitLoversName = new Command("Submit",Command.BACK,0);
	submitYearLover = new Command("Submit",Command.BACK,0);

	submitMonthYour = new Command("Submit",Command.BACK,0);
	submitMonthLover = new Command("Submit",Command.BACK,0);

	submitDayYour = new Command("Submit",Command.BACK,0);
	submitDayLover = new Command("Submit",Command.BACK,0);

	yourNameBox.addCommand(submitYourName);
	loverNameBox.addCommand(submitLoversName);

	yourYearList.addCommand(submitYearYour);
	loverYearList.addCommand(submitYearLover);

	yourMonthList.addCommand(submitMonthYour);
	loverMonthList.addCommand(submitMonthLover);

	yourDayList.addCommand(submitDayYour);
	loverDayList.addCommand(submitDayLover);

	yourNameBox.setCommandListener(this);
	loverNameBox.setCommandListener(this);

	yourYearList.setCommandListener(this);
	loverYearList.setCommandListener(this);

	yourMonthList.setCommandListener(this);
	loverMonthList.setCommandListener(this);

	yourDayList.setCommandListener(this);
	loverDayList.setCommandListener(this);
    }

    protected void keyPressed(int keyCode){
	// Up and left both step back, and down and right both step forward, triggered by the game
	// action or the number key; the bounds stop at 0 and 8 without wrapping.
	if((getGameAction(keyCode)==Canvas.UP || (keyCode == Canvas.KEY_NUM2)) && selected > 0)
	    selected--;
	if((getGameAction(keyCode)==Canvas.DOWN || (keyCode == Canvas.KEY_NUM8)) && selected < 8)
	    selected++;
	if((getGameAction(keyCode)==Canvas.LEFT || (keyCode == Canvas.KEY_NUM4)) && selected > 0)
	    selected--;
	if((getGameAction(keyCode)==Canvas.RIGHT || (keyCode == Canvas.KEY_NUM6)) && selected < 8)
	    selected++;
	if(getGameAction(keyCode)==Canvas.FIRE || (keyCode == Canvas.KEY_NUM5)){
	    // The editor opens before updateSelected runs, which still repaints the canvas behind the
	    // newly shown screen.
	    openSelection();
	}
	updateSelected();
    }

    public void openSelection(){
	if(selected==0){
	    parent.display.setCurrent(yourNameBox);
	}else if(selected==1){
	    parent.display.setCurrent(yourDayList);
	}else if(selected==2){
	    parent.display.setCurrent(yourMonthList);
	}else if(selected==3){
	    parent.display.setCurrent(yourYearList);
	}else if(selected==4){
	    parent.display.setCurrent(loverNameBox);
	}else if(selected==5){
	    parent.display.setCurrent(loverDayList);
	}else if(selected==6){
	    parent.display.setCurrent(loverMonthList);
	}else if(selected==7){
	    parent.display.setCurrent(loverYearList);
	}else if(selected==8){
	    /* Calculate the Results */
	    try{
		LoveCalculator lc = new LoveCalculator();
		/* Your Day */
		String yourDay = yourDayList.getString(yourDayList.getSelectedIndex());
		int yourDayI = Integer.parseInt(yourDay);
		/* Your Month */
		int yourMonthI = yourMonthList.getSelectedIndex();
		/* Your Year */
		String yourYear = yourYearList.getString(yourYearList.getSelectedIndex());
		int yourYearI = Integer.parseInt(yourYear);

		/* Lover's Day */
		String loverDay = loverDayList.getString(loverDayList.getSelectedIndex());
		int loverDayI= Integer.parseInt(loverDay);
		/* Lover's Month */
		int loverMonthI = loverMonthList.getSelectedIndex();
		/* Lover's Year */
		String loverYear = loverYearList.getString(loverYearList.getSelectedIndex());
		int loverYearI= Integer.parseInt(loverYear);

		int result = lc.calculatePercentage(yourNameBox.getString(), yourDayI, yourMonthI, yourYearI,
						    loverNameBox.getString(), loverDayI, loverMonthI, loverYearI);
		loveResultsPanel.setCompatibilityPercentage(result);
		parent.display.setCurrent(loveResultsPanel);
	    }catch(Exception e){

	    }
	}
    }

    public void updateSelected(){
	// Clearing every field first keeps exactly one highlighted once the chain below sets the
	// focused one.
	yourNameField.setSelected(false);
	loverNameField.setSelected(false);
	dd1Field.setSelected(false);
	mm1Field.setSelected(false);
	yy1Field.setSelected(false);
	dd2Field.setSelected(false);
	mm2Field.setSelected(false);
	yy2Field.setSelected(false);
	calculateButton.setSelected(false);

	if(selected==0){
	    yourNameField.setSelected(true);
	}else if(selected==1){
	    dd1Field.setSelected(true);
	}else if(selected==2){
	    mm1Field.setSelected(true);
	}else if(selected==3){
	    yy1Field.setSelected(true);
	}else if(selected==4){
	    loverNameField.setSelected(true);
	}else if(selected==5){
	    dd2Field.setSelected(true);
	}else if(selected==6){
	    mm2Field.setSelected(true);
	}else if(selected==7){
	    yy2Field.setSelected(true);
	}else if(selected==8){
	    calculateButton.setSelected(true);
	}
	repaint();
    }

    protected void keyReleased(int keyCode){

    }

    /* Command Listener */
    public void commandAction(Command c,Displayable d){
	if(c == submitYourName){
	    // Name boxes accept up to 255 characters of any kind, and the text is copied unchanged
	    // into the drawn field.
	    yourNameField.setText(yourNameBox.getString());
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitLoversName){
	    loverNameField.setText(loverNameBox.getString());
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitYearYour){
	    String year = yourYearList.getString(yourYearList.getSelectedIndex());
	    yy1Field.setText(year);
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitYearLover){
	    String year = loverYearList.getString(loverYearList.getSelectedIndex());
	    yy2Field.setText(year);
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitMonthYour){
	    String month = yourMonthList.getString(yourMonthList.getSelectedIndex());
	    // Keeps only the first three characters of the month entry, so an entry shorter than three
	    // would make substring throw.
	    month = month.substring(0,3);
	    mm1Field.setText(month);
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitMonthLover){
	    String month = loverMonthList.getString(loverMonthList.getSelectedIndex());
	    month = month.substring(0,3);
	    mm2Field.setText(month);
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitDayYour){
	    String day = yourDayList.getString(yourDayList.getSelectedIndex());
	    dd1Field.setText(day);
	    parent.display.setCurrent(this);
	    repaint();
	}
	if(c == submitDayLover){
	    String day = loverDayList.getString(loverDayList.getSelectedIndex());
	    dd2Field.setText(day);
	    parent.display.setCurrent(this);
	    repaint();
	}
	// Returning from the results panel keeps all entered values, because the panel and its editors
	// persist.
	if(c == resultsBack)
	    parent.display.setCurrent(this);
    }

    public void paint(Graphics g)
    {
	// Painting is delegated to update, which redraws the whole screen each time.
	update(g);
    }

    public void update(Graphics g){
	// A white background cleared before anything is drawn.
	g.setColor(0xFFFFFF);
	g.fillRect(0,0,width,height);
	g.setColor(0xF30033);
	// Frames the canvas in the accent colour and rules off a 28-pixel header strip that holds the
	// logo.
	g.drawRect(0,0,this.width-1,this.height-1);
	g.drawLine(0,28,width,28);
	g.drawImage(logo,3,3,0);
	g.drawImage(yourName,3,36,0);
	// Positions are fixed pixels: the name field sits under its label, and the day, month and year
	// images start at x 5, 28 and 55 on one row.
	g.drawImage(yourNameField.returnField(),5,58,0);
	g.drawImage(birthdate,3,76,0);
	g.drawImage(dd1Field.returnField(),5,96,0);
	g.drawImage(mm1Field.returnField(),28,96,0);
	g.drawImage(yy1Field.returnField(),55,96,0);

	// The lover's block repeats the same layout roughly 76 to 78 pixels lower and reuses the
	// birthdate label image.
	g.drawImage(loverName,3,114,0);
	g.drawImage(loverNameField.returnField(),5,134,0);
	g.drawImage(birthdate,3,154,0);
	g.drawImage(dd2Field.returnField(),5,172,0);
	g.drawImage(mm2Field.returnField(),28,172,0);
	g.drawImage(yy2Field.returnField(),55,172,0);

	// The calculate button image follows the selection, because LoveCalculate redraws it whenever
	// setSelected runs.
	g.drawImage(calculateButton.returnButton(),5,192,0);
	g.drawImage(heart,130,117,0);
    }
}
