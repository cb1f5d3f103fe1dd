/*
 * Builds an implicit list of the twelve month names in calendar order, so selection index 0 maps
 * to January and 11 to December.
 */
import javax.microedition.lcdui.List;

public class MonthList extends List{
    public MonthList(){
        super("Month",IMPLICIT);
        append("January",null);
        append("February",null);
        append("March",null);
        append("April",null);
        append("May",null);
        append("June",null);
        append("July",null);
        append("August",null);
        append("September",null);
        append("October",null);
        append("November",null);
        append("December",null);

    }
}
