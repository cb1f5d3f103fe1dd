package QMobileEngine;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

public class credits{

    /**
     * The caller sets the listener; its "Back" command returns to the caller's menu.
     */
    public Form creditsView(String appName, String version, String year){
	Form f = new Form("Credits");
	f.append(appName + "\n");
	f.append("Version " + version + "\n");
	f.append("(c) " + year);
	f.addCommand(new Command("Back", Command.BACK, 1));
	return f;
    }
}
