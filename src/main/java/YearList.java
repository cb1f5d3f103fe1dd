/*
 * Builds an implicit list of years from 1900 up to the year before the current one.
 */
import java.util.Calendar;

import javax.microedition.lcdui.List;

public class YearList extends List{
    public YearList(){
        super("Year",IMPLICIT);
        Calendar calendar = Calendar.getInstance();
        for(int i = 1900; i < calendar.get(Calendar.YEAR); i++){
            String year = String.valueOf(i);
            append(year,null);
        }
        // Entry i holds year 1900 + i, so index 88 preselects 1988.
        setSelectedIndex(88,true);
    }
}
