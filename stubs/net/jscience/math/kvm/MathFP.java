// Stand-in for the fixed-point maths library that LoveCalculator imports, which no registry serves:
// only the calls the app makes. Values are ints with 12 fraction bits, so whole numbers up to
// 524287 fit: the letter sums of 255-letter names in any script below U+0800. Products and
// quotients are worked out in a long; div by zero throws ArithmeticException as integer division does.
package net.jscience.math.kvm;

public class MathFP {

    private static final int FRACTION_BITS = 12;

    public static int toFP(int i){
	return i << FRACTION_BITS;
    }

    public static int toInt(int fp){
	return fp >> FRACTION_BITS;
    }

    public static int mul(int a, int b){
	return (int)(((long)a * b) >> FRACTION_BITS);
    }

    public static int div(int a, int b){
	return (int)(((long)a << FRACTION_BITS) / b);
    }
}
