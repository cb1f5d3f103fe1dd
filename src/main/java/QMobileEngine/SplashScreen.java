package QMobileEngine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shown while the app starts; it has no art of its own, so it paints a plain white screen.
 */
public class SplashScreen extends Canvas{

    public void paint(Graphics g){
	g.setColor(0xFFFFFF);
	g.fillRect(0, 0, getWidth(), getHeight());
    }
}
