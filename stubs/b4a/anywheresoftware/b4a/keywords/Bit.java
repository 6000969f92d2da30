// Stand-in for the B4A runtime: bitwise helpers.
package anywheresoftware.b4a.keywords;

public class Bit {

	public static int Or(int a, int b) {
		return a | b;
	}

	/** Parses an integer in the given radix; up to 32 bits, so "ffffffff" in radix 16 gives -1. */
	public static int ParseInt(String value, int radix) {
		return (int) Long.parseLong(value, radix);
	}
}
