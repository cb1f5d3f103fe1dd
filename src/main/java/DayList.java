/*
 * Implicit Day list offering the numbers 1 to 31 as strings.
 */
import javax.microedition.lcdui.List;

public class DayList extends List{

    public DayList(){
	super("Day", List.IMPLICIT);
	for(int i=1; i<32;i++){
	    String day = String.valueOf(i);
	    append(day, null);
	}
    }
}
