/*
 * Groups three values of independent types in final fields and prints them as a parenthesised
 * tuple.
 */
package wu.geostory;

public class Triple<A, B, C> {

	private final A first;
	private final B second;
	private final C third;

	public Triple(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
