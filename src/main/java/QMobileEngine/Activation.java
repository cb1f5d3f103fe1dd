package QMobileEngine;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * The licence check: the app stays behind the activation form until the activation server, at the
 * address in the system property activation.url, accepts a code. The accepted code is kept in the
 * app's record store.
 */
public class Activation{

    public boolean getCodeStatus = false;
    public TextField cf2;
    String appName;
    TextField number;
    Form actForm;
    Form codeForm;
    RecordStore rs;

    public Activation(String appName){
	this.appName = appName;
	cf2 = new TextField("Activation code", "", 32, TextField.ANY);
	actForm = new Form(appName);
	actForm.append(cf2);
	actForm.addCommand(new Command("Submit Code", Command.OK, 1));
	actForm.addCommand(new Command("Get Code", Command.SCREEN, 2));
	actForm.addCommand(new Command("Exit", Command.EXIT, 3));
	// Built once: an item can stand in one form only, and the code form is shown again each time.
	number = new TextField("Phone number", "", 20, TextField.PHONENUMBER);
	codeForm = new Form("Get Code");
	codeForm.append(number);
	codeForm.addCommand(new Command("Get Code", Command.OK, 1));
    }

    public void initRecordStore(){
	try{
	    rs = RecordStore.openRecordStore(appName, true);
	}catch(Exception e){
	    System.out.println(e);
	}
    }

    /**
     * True when the record store already holds the activation.
     */
    public boolean needActivating(){
	try{
	    return rs.getNumRecords() > 0;
	}catch(Exception e){
	    return false;
	}
    }

    public Form activationForm(){
	return actForm;
    }

    public Form getCodeForm(){
	return codeForm;
    }

    /* Asks the server to send a code to the typed phone number */
    public void sendCode(){
	send("number", number.getString());
    }

    /* Stores the activation only when the server accepts the typed code */
    public boolean submitCode(){
	if(send("code", cf2.getString())){
	    try{
		byte[] code = cf2.getString().getBytes();
		rs.addRecord(code, 0, code.length);
		return true;
	    }catch(Exception e){
		System.out.println(e);
	    }
	}
	return false;
    }

    /* Posts the app name and one value; true when the server answers 200 OK */
    private boolean send(String name, String value){
	HttpConnection c = null;
	try{
	    c = (HttpConnection)Connector.open(System.getProperty("activation.url"));
	    c.setRequestMethod(HttpConnection.POST);
	    OutputStream os = c.openOutputStream();
	    os.write(("app=" + appName + "&" + name + "=" + value).getBytes());
	    os.close();
	    return c.getResponseCode() == HttpConnection.HTTP_OK;
	}catch(Exception e){
	    System.out.println(e);
	    return false;
	}finally{
	    try{
		c.close();
	    }catch(Exception e){}
	}
    }
}
