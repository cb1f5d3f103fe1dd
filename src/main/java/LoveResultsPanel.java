/*
 * Draws a full-screen result page for a compatibility score: a heading, the score as digit images
 * followed by a percent image, a message image chosen by score band, and a disclaimer at the
 * bottom. The constructor loads the images from resource files once and caches the screen size.
 * setCompatibilityPercentage stores the score as text ending in "%", and update parses that text
 * back into digits and a number on each repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoveResultsPanel extends Canvas {
    /**
     * Holds the score as decimal text with a trailing "%" once set, so the last character is not a
     * digit.
     */
    private String compatibilityPercentage = "";
    private int width, height,halfWidth;
    /**
     * Indexed by digit value, so numbers[7] holds the image loaded from "/7.png".
     */
    private Image[] numbers = new Image[10];
    private Image percent,heading,ninety,eighty,seventy,sixty,fifty,underFifty,disclaimer;

    public LoveResultsPanel() {
        width = getWidth();
        height = getHeight();
        halfWidth = getWidth()/2;
        // Each digit loads inside its own try, so a failed load affects only that slot and the
        // other digits still load.
        for(int i = 0; i < numbers.length; i++){
            try {
                numbers[i]  = Image.createImage("/" + i + ".png");
            }
            catch (Exception e){
                System.out.println(e);
                e.printStackTrace();
            }
        }
        // These loads share one try, so the first one that throws skips every load after it in
        // this block.
        try {
            percent  = Image.createImage("/%.png");

            heading = Image.createImage("/heading.png");
            ninety = Image.createImage("/90.png");
            eighty = Image.createImage("/80.png");
            seventy = Image.createImage("/70.png");
            sixty = Image.createImage("/60.png");
            fifty = Image.createImage("/50.png");
            underFifty = Image.createImage("/underFifty.png");
            disclaimer = Image.createImage("/disclaimer.png");
        }
        catch (Exception e){
            System.out.println(e);
        }
    }

    public void setCompatibilityPercentage(int compatibilityPercentage){
        // For example, 85 becomes "85" here and then "85%" below; the text is only read when the
        // canvas repaints.
        this.compatibilityPercentage = String.valueOf(compatibilityPercentage);
        this.compatibilityPercentage = this.compatibilityPercentage+"%";

    }


    /**
     * Painting is handed to update, which starts with a white fill over the whole canvas so
     * nothing from the previous frame stays visible.
     */
    public void paint(Graphics g){
        update(g);

    }
    public void update(Graphics g){
        g.setColor(0xFFFFFF);
        g.fillRect(0,0,width,height);
        g.setColor(0xF30033);
        // The -1 keeps the right and bottom edges of the border inside the canvas.
        g.drawRect(0,0,width - 1,height - 1);
        // setCompatibilityPercentage must run before painting, since the initial empty string has
        // no digits. For example, 73 gives "73%", digits 7 and 3; a third digit, as in "100%",
        // moves the "%" along one place.
        int digits = compatibilityPercentage.length() - 1;

        // Subtracting half the image width from halfWidth centres any heading width, drawn 4
        // pixels from the top.
        g.drawImage(heading,halfWidth - (heading.getWidth()/2), 4, 0);

        for(int i = 0; i < digits; i++){
            // Each character is turned back into its digit value to pick its image.
            int digit = Integer.parseInt(compatibilityPercentage.substring(i, i + 1));
            // Digits step 46 pixels to the right from a start near one third of the width; with
            // width 240 and a 30-pixel digit, the first lands at 80 - 10 - 23 = 47 and the second
            // at 93.
            g.drawImage(numbers[digit],
                    getWidth()/3 - numbers[digit].getWidth()/3 - 23 + 46 * i, 35, 0);
        }
        // For two digits the sign sits at width/3 + 56, and each extra digit moves it a further 46
        // pixels right.
        g.drawImage(percent,
                getWidth()/3 + 56 + 46 * (digits - 2),35, 0);
        // The whole number before the "%" picks the band. For example, "85%" gives 85, which
        // draws the eighty image.
        int percentage = Integer.parseInt(compatibilityPercentage.substring(0, digits));

        // Bands are 90 and above, then ten-wide bands down to 50; anything lower, including 0,
        // draws underFifty, and all band images share y 102.
        if(percentage >= 90){
            g.drawImage(ninety,
                    halfWidth - ninety.getWidth() / 2, 102, 0);
        }
        else if(percentage >= 80 && percentage <= 89){
            g.drawImage(eighty,halfWidth - (eighty.getWidth()/2), 102,
                    0);
        }
        else if(percentage >= 70 && percentage <= 79){
            g.drawImage(seventy,halfWidth - (seventy.getWidth()/2), 102,
                    0);
        }
        else if(percentage >= 60 && percentage <= 69){
            g.drawImage(sixty,halfWidth - (sixty.getWidth()/2), 102, 0);
        }
        else if(percentage >= 50 && percentage <= 59){
            g.drawImage(fifty,halfWidth - (fifty.getWidth()/2), 102, 0);
        }
        else{
            g.drawImage(underFifty,halfWidth - (underFifty.getWidth()/2), 102,
                    0);
        }

        // The disclaimer is centred with its bottom edge 5 pixels above the bottom of the canvas.
        g.drawImage(disclaimer,
                halfWidth - (disclaimer.getWidth()/2), height - disclaimer.getHeight() - 5,
                0);

    }
}
