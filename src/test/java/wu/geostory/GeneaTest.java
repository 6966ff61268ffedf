/*
 * Tests Genea's parsing and printing of a pipe-separated family table by replacing the shared
 * static Genea.genea string in a test and putting it back after each one. Printing tests capture
 * System.out into a buffer. Results of people() are compared as sets of Triple strings, so row
 * order does not matter and equality rests on toString. Expected intervals use January 1 dates in
 * the default time zone.
 */
package wu.geostory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GeneaTest {

	private static final String HEADER = "|key|sex|first name|other names|family name|day birth|month birth|year birth|hour birth|address birth|city birth|state birth|country birth|key father|key mother|day death|month death|year death|hour death|address death|city death|state death|country death|\n";

	/**
	 * Read when the instance is built, before any test overwrites the static table.
	 */
	private final String table = Genea.genea;

	/**
	 * Restores the table so later tests, such as the main test that reads the built-in table, are
	 * not affected by a replaced one.
	 */
	@AfterEach
	void restoreTable() {
		Genea.genea = table;
	}

	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			// The finally block puts stdout back even when the action throws.
			System.setOut(out);
		}
		return bytes.toString();
	}

	private static Date january(int year) {
		return new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
	}

	private static Set<String> shown(Set<Triple<String, Interval, String>> people) {
		return people.stream().map(Object::toString).collect(Collectors.toSet());
	}

	@Test
	void mainPrintsOneLineForEachDatedRow() {
		List<String> lines = printed(() -> Genea.main(new String[0])).lines()
				.filter(line -> line.startsWith("> ")).collect(Collectors.toList());
		// The count of 298 depends on the contents of the built-in table.
		assertEquals(298, lines.size());
		assertTrue(lines.stream().anyMatch(line -> line.startsWith("> (San Francisco, USA, ")
				&& line.contains("|2|M|Ewart|Orrin|Brannick|")));
	}

	@Test
	void peopleGivesATripleForEachDatedRowOnly() {
		// The birth year is empty, so this row is expected to give no triple.
		String undated = "|1|F|Tamsin|Briony|Brannick|23|4||hour birth|address birth|San Francisco|California|USA|2|3|||||||||";
		String tours = "|2|M|Ivor||Morvaud|30|3|1970|08:30|address birth|Tours|Indre et Loire|France|";
		// City holds the placeholder "city birth", so the expected place uses the address instead.
		String cork = "|3|M|Ewart|Lorcan|Brannick|9|1|1878|hour birth|12 Quay Street|city birth||Ireland|";
		// The country is missing, which leaves "Quay Street, " with an empty second part.
		String placeCut = "|4|F|Briony||Brannick|2|2|1990|hour birth|Quay Street|||";
		Genea.genea = HEADER + undated + "\n" + tours + "\n" + cork + "\n" + placeCut + "\n";
		assertEquals(Set.of(
				new Triple<>("Tours, France", new Interval(january(1970), january(1971)), tours).toString(),
				new Triple<>("12 Quay Street, Ireland", new Interval(january(1878), january(1879)), cork).toString(),
				new Triple<>("Quay Street, ", new Interval(january(1990), january(1991)), placeCut).toString()),
				shown(Genea.people()));
	}

	@Test
	void peopleEndsTheIntervalAtAKnownDeathYear() {
		String died = "|1|M|Ewart|Orrin|Brannick|18|9|1931|hour birth|address birth|San Francisco|California|USA|6|7|18|9|1988|||Sacramento|California|USA|";
		// The death year is the placeholder text, so the interval covers only the birth year: 1975
		// to 1976.
		String living = "|2|M|Ewart|Cathal|Brannick|3|7|1975|hour birth|address birth|Sacramento|California|USA|2|3|day death|month death|year death|";
		Genea.genea = HEADER + died + "\n" + living + "\n";
		assertEquals(Set.of(
				new Triple<>("San Francisco, USA", new Interval(january(1931), january(1988)), died).toString(),
				new Triple<>("Sacramento, USA", new Interval(january(1975), january(1976)), living).toString()),
				shown(Genea.people()));
	}

	@Test
	void peopleStopsAtABirthYearThatIsNoNumber() {
		Genea.genea = HEADER + "|1|F|Tamsin|Briony|Brannick|23|4|about 1972|hour birth|address birth|San Francisco|California|USA|\n";
		// A non-numeric year throws instead of skipping the row.
		assertThrows(NumberFormatException.class, Genea::people);
	}

	@Test
	void showOnePrintsTheFilledFieldsOnly() {
		// Insertion order fixes the order of the expected lines.
		Map<String, String> person = new LinkedHashMap<String, String>();
		person.put("first name", "Ewart");
		// A value equal to its own key counts as unfilled and is not printed.
		person.put("other names", "other names");
		person.put("city birth", "Tours");
		String nl = System.lineSeparator();
		assertEquals("    first name : Ewart" + nl + "    city birth : Tours" + nl, printed(() -> Genea.showOne(person)));
	}
}
