/*
 * Scores two people's compatibility from 0 to 100 using three factors: star signs from day and
 * zero-based month, birth-year difference, and the ratio of the two names' character-code totals.
 * The factors are added and then scaled with MathFP fixed-point arithmetic.
 */
import net.jscience.math.kvm.MathFP;

public class LoveCalculator{

    static int CAPRICON = 0;
    static int AQUARIUS = 1;
    static int PISCES = 2;
    static int ARIES = 3;
    static int TAURUS = 4;
    static int GEMINI = 5;
    static int CANCER = 6;
    static int LEO = 7;
    static int VIRGO = 8;
    static int LIBRA = 9;
    static int SCORPIO = 10;
    static int SAGITTARIUS = 11;

    private int percentage;
    private String message;

    public LoveCalculator(){

    }

    /* Return Dodgyness Percentage Between 0-100% */
    public int calculatePercentage(String yourName, int dd1, int mm1, int yy1,
				   String loverName, int dd2, int mm2, int yy2){
	int yourStarSign = starSign(dd1,mm1);
	int loverStarSign = starSign(dd2,mm2);

	int starSignFactor = starSignCompatibilityFactor(yourStarSign,loverStarSign);
	int ageFactor = ageDiffFactor(yy1, yy2);
	int nameFactor = nameDiffFactor(yourName, loverName);

	// The largest possible sum is 12 + 5 + 5 = 22, so dividing by 22 and multiplying by 100 maps
	// it to 0-100; for example 12 + 3 + 5 = 20 gives about 90.9 before conversion back to int.
	int sum = starSignFactor+ageFactor+nameFactor;
	sum = MathFP.toFP(sum);
	int twentyTwo = MathFP.toFP(22);
	int hundred = MathFP.toFP(100);
	int result = MathFP.div(sum,twentyTwo);
	result = MathFP.mul(result,hundred);
	return MathFP.toInt(result);
    }

    /* Normalized to between 0-5 */
    public int nameDiffFactor(String name1, String name2){
	int factor = 0;
	name1 = name1.toLowerCase();
	name2 = name2.toLowerCase();
	char[] array1 = name1.toCharArray();
	char[] array2 = name2.toCharArray();
	int sum1 = 0;
	int sum2 = 0;
	/* Total the character codes and normalize to 5 */
	for(int i=0;i<name1.length();i++){
	    sum1 += array1[i];
	}
	for(int i=0;i<name2.length();i++){
	    sum2 += array2[i];
	}
	sum1 = MathFP.toFP(sum1);
	sum2 = MathFP.toFP(sum2);
	// The smaller total is always the numerator, so the ratio is at most 1; equal totals give 5,
	// and two empty names leave factor at 0.
	if(sum1 > sum2){
	    factor = MathFP.div(sum2, sum1);
	}else if(sum2 > 0){
	    factor = MathFP.div(sum1, sum2);
	}
	int five = MathFP.toFP(5);
	factor = MathFP.mul(factor,five);
	return MathFP.toInt(factor);
    }

    /* Normalized to between 0-5 */
    public int ageDiffFactor(int yy1, int yy2){
	int factor = 0;
	int yearDiff = Math.abs(yy1 - yy2);
	// Example: years 1990 and 1993 give 5 - 3 = 2, and a gap of five years or more gives 0.
	factor = 5 - yearDiff;
	if(factor < 0)
	    factor = 0;
	return factor;
    }

    /* Signs 5 apart score 3, 3 apart score 6, anything else 12 */
    public int starSignCompatibilityFactor(int s1, int s2){
	// Only signs exactly 3 or 5 positions apart score below 12, and the difference is not taken
	// modulo 12, so signs 0 and 11 count as 11 apart.
	int factor = 0;

	if((s1 +5 == s2))
	    factor = 3;
	else if((s1 -5 == s2))
	    factor = 3;
	else if(s1 + 3 == s2)
	    factor = 6;
	else if(s1 - 3 == s2)
	    factor = 6;
	else if(s1 + 5 == s2)
	    factor = 9;
	else if(s1 - 5 == s2)
	    factor = 9;
	else
	    factor = 12;

	return factor;
    }

    public int starSign(int dd, int mm){
	// Later checks override earlier ones, so their order matters: day 22 of month 4 is first set
	// to Taurus, then to Gemini. Every day of months 0 to 11 meets some check, so this default
	// remains only for a month outside that range.
	int res = SAGITTARIUS;
	/* CAPRICON Dec 23 - Jan 20 */
	if((dd >= 23 && mm == 11))
	    res = CAPRICON;
	if((dd <= 20 && mm == 0))
	    res = CAPRICON;

	/* AQUARIUS Jan 21 - Feb 29 */
	if((dd >= 21 && mm == 0))
	    res = AQUARIUS;
	if((dd <= 29 && mm == 1))
	    res = AQUARIUS;

	/* PISCES Feb 20 - Mar 20 */
	if((dd >= 20 && mm == 1))
	    res = PISCES;
	if((dd <= 20 && mm == 2))
	    res = PISCES;

	/* ARIES Mar 21 - April 20 */
	if((dd >= 21 && mm == 2))
	    res = ARIES;
	if((dd <= 20 && mm == 3))
	    res = ARIES;

	/* TAURUS Apr 21 - May 22 */
	if((dd >= 21 && mm == 3))
	    res = TAURUS;
	if((dd <= 22 && mm == 4))
	    res = TAURUS;

	/* GEMINI May  22 - June  21 */
	if((dd >= 22 && mm == 4))
	    res = GEMINI;
	if((dd <= 21 && mm == 5))
	    res = GEMINI;

	/* CANCER June 22- July 22 */
	if((dd >= 22 && mm == 5))
	    res = CANCER;
	if((dd <= 22 && mm == 6))
	    res = CANCER;

	/* LEO July 23 - Aug 23 */
	if((dd >= 23 && mm == 6))
	    res = LEO;
	if((dd <= 23 && mm == 7))
	    res = LEO;

	/* VIRGO August 24 - Sep 23 */
	if((dd >= 24 && mm == 7))
	    res = VIRGO;
	if((dd <= 23 && mm == 8))
	    res = VIRGO;

	/* LIBRA September 24- October 23 */
	if((dd >= 24 && mm == 8))
	    res = LIBRA;
	if((dd <= 23 && mm == 9))
	    res = LIBRA;

	/* SCORPIO October 24 - Nov 22 */
	if((dd >= 24 && mm == 9))
	    res = SCORPIO;
	if((dd <= 22 && mm == 10))
	    res = SCORPIO;

	/* SAGITTARIUS November 23 - Dec 22  */
	if((dd >= 23 && mm == 10))
	    res = SAGITTARIUS;
	if((dd <= 22 && mm == 11))
	    res = SAGITTARIUS;
	return res;
    }
}
