/*
 * Holds a 68 by 17 button image, redrawn from the normal or highlighted picture whenever the
 * selected flag changes; returnButton hands out the current image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoveCalculate{

    private static int WIDTH = 68;
    private static int HEIGHT = 17;
    private Image button;
    private Image buttonImage;
    private Image buttonImageS;
    private boolean selected = false;

    public LoveCalculate(){
	try{
	    buttonImage = Image.createImage("/calc.png");
	    buttonImageS = Image.createImage("/calcS.png");
	}catch(Exception e){
	    System.out.println(e);
	}
	intalize();
    }

    public void setSelected(boolean sel){
	selected = sel;
	intalize();
    }

    public void intalize(){
	// Creates a new mutable image on each call, so images returned earlier keep their old look.
	button = Image.createImage(WIDTH,HEIGHT);
	Graphics g = button.getGraphics();
	if(selected){
	     g.drawImage(buttonImageS,0,0,0);

	}else{
	    g.drawImage(buttonImage,0,0,0);
	}


    }

    public Image returnButton(){
	return button;
    }
}
