package wu.geostory;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Genea {

	public static void main(String[] args) {
		for (Triple<String, Interval, String> one : people()) {
			System.out.println("> "  + one);
		}

	}
	
	public static Set<Triple<String, Interval, String>> people() {
		Set<Triple<String, Interval, String>> res = new HashSet<Triple<String, Interval, String>>();
		// The first line is the header row. It supplies the field names and is also parsed as a
		// record, so convert must reject it.
		String[] lines = genea.split("\n");
		String[] keys = lines[0].split("\\|");
		System.out.println(" number of fields " + keys.length);
		for (String line : lines) {
			String[] values = line.split("\\|");
			System.out.println(values.length);
			Map<String, String> person = new HashMap<String, String>();
			// Fields past the end of a short line are left out of the map, so their lookups give
			// null.
			for (int i = 0; i < keys.length; i++) {
				if (i < values.length)
					person.put(keys[i], values[i]);
			}
			Triple<String, Interval, String> elt = convert(person, line);
			if (elt != null)
				res.add(elt);
		}
		
		return res;
	}
	
	
	private static Triple<String, Interval, String> convert(Map<String, String> person, String entry) {
		String birth = person.get("year birth");
		String death = person.get("year death");
		System.out.println(person.get("year birth") + "    " + person.get("year death"));
		// The header row's birth value is "year birth", which this check catches. A non-numeric
		// birth year that gets past it makes parseInt throw.
		if (birth == null || birth.equals("") || birth.contains("year"))
			return null;
		
		int y = Integer.parseInt(birth);
		Date start = DateUtils.fromYear(birth);
		// The interval always covers one year from the birth year. For example, 1850 gives 1850 to
		// 1851, and the death year has no effect.
		Date end = DateUtils.fromYear(y + 1 + "");
		if (death != null && !death.equals("") && !death.contains("year"))
			DateUtils.fromYear(death);
		
		Interval interval = new Interval(start, end);
		String loc = "";
		// A cell equal to its own column name counts as blank. A missing address, city or country
		// column throws a NullPointerException here.
		loc +=  person.get("address birth").equals("address birth") ? "" : person.get("address birth") + ", " ;
		loc +=  person.get("city birth").equals("city birth") ? "" : person.get("city birth") + ", " ;
		loc +=  person.get("country birth").equals("country birth") ? "" : person.get("country birth") ;
		
		Triple<String,Interval, String> res = new Triple<String,Interval, String>(loc, interval, entry);
		return res;
	}
	
	public static void showOne(Map<String, String> person) {
		for (String k : person.keySet()) {
				if (!k.equals(person.get(k))) 
					System.out.println("    " + k + " : " + person.get(k));
			}
	}
	

}
