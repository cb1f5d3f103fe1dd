/*
 * Renders a small bordered text box into an offscreen image that callers fetch with returnField
 * and draw themselves. Each constructor, setText and setSelected call intalize, which redraws the
 * whole image from the current text and selection state.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoveTextField{
    /**
     * Box size in pixels used by the no-argument constructor.
     */
    private int WIDTH = 105, HEIGHT = 16;
    private Image textField;
    private boolean selected = false;
    private String message = "";
    public LoveTextField(){


        intalize();
    }

    public LoveTextField(int width,int height){
        WIDTH = width;
        HEIGHT = height;
        intalize();
    }

    public void setSelected(boolean sel){
        selected = sel;
        intalize();
    }

    public void intalize(){
        Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        // Each call creates a new image, so an image fetched earlier does not change; callers must
        // call returnField again after any change.
        textField = Image.createImage(WIDTH, HEIGHT);
        Graphics g = textField.getGraphics();
        g.setFont(font);

        // A selected field gets a darker grey fill than an unselected one.
        if(selected){
            g.setColor(0xC5C5C5);
        }
        else
            g.setColor(0xE3E3E3); // grey color


        g.fillRect(0,0,WIDTH,HEIGHT);
        g.setColor(0x6B00BE);
        g.drawRect(0,0,WIDTH - 1,HEIGHT - 1);

        // Text is drawn 3 pixels from the left and 1 from the top.
        g.drawString(message,3, 1, 0);

    }

    public Image returnField(){
        return textField;
    }

    public void setText(String message){
        this.message = message;
        intalize();
    }
    public String getText(){
        return message;
    }
}
