/*
 * Checks LoveCalculator's scoring directly, without the emulator: star signs, the three factors,
 * and their sum as a percentage.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoveCalculatorTest{

    LoveCalculator lc = new LoveCalculator();

    @Test
    public void starSignRangesUseZeroBasedMonths(){
	// Month 11 is December and 0 is January. The boundaries checked are 22/23 December and 20/21
	// January.
	assertEquals(LoveCalculator.CAPRICON, lc.starSign(23, 11));
	assertEquals(LoveCalculator.CAPRICON, lc.starSign(20, 0));
	assertEquals(LoveCalculator.AQUARIUS, lc.starSign(21, 0));
	assertEquals(LoveCalculator.PISCES, lc.starSign(20, 1));
	assertEquals(LoveCalculator.SCORPIO, lc.starSign(22, 10));
	assertEquals(LoveCalculator.SAGITTARIUS, lc.starSign(22, 11));
    }

    @Test
    public void factorsScoreSignsAgesAndNames(){
	assertEquals(3, lc.starSignCompatibilityFactor(7, 2));
	assertEquals(6, lc.starSignCompatibilityFactor(1, 4));
	assertEquals(12, lc.starSignCompatibilityFactor(0, 0));
	assertEquals(2, lc.ageDiffFactor(1991, 1988));
	assertEquals(0, lc.ageDiffFactor(1980, 1990));
	// Letter case is ignored, and an empty name on either side scores 0.
	assertEquals(5, lc.nameDiffFactor("SAM", "sam"));
	assertEquals(0, lc.nameDiffFactor("", "Sam"));
	// The letter sums of the longest names the text boxes take still fit the fixed-point range.
	StringBuffer longName = new StringBuffer();
	for(int i = 0; i < 255; i++){
	    longName.append('\u00ff');
	}
	assertEquals(4, lc.nameDiffFactor(longName.toString(), longName.substring(50)));
	assertEquals(0, lc.nameDiffFactor("", ""));
    }

    @Test
    public void percentageIsPointsOutOfTwentyTwo(){
	// 12 for the signs, 5 for the years, 0 for one empty name: 17/22 is 77.3%.
	assertEquals(77, lc.calculatePercentage("", 1, 0, 1988, "Bob", 2, 0, 1988));
	// 1 and 2 January share a sign (12), the birth years match (5), and Amy and May have the same
	// letters (5): 22 of 22 gives 100.
	assertEquals(100, lc.calculatePercentage("Amy", 1, 0, 1988, "May", 2, 0, 1988));
    }
}
