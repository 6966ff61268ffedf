/*
 * Holds unchecked start and end dates and prints them as a bracketed range.
 */
package wu.geostory;

import java.util.Date;

public class Interval {

	private final Date start;
	private final Date end;

	public Interval(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		return "[" + start + " - " + end + "]";
	}
}
