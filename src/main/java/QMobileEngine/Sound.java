package QMobileEngine;

import javax.microedition.lcdui.Form;

/**
 * Holds the app's sound form; LoveCalc only sets its command listener.
 */
public class Sound{

    public Form soundForm;

    public Sound(String appName){
	soundForm = new Form(appName);
    }
}
