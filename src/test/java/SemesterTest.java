/*
 * Drives Semester.tilfoejFag, which either adds a course or throws EKursusFejl naming the rule it
 * broke. The rules tested are a wrong season, too many points, a module already taken and a
 * prerequisite missing from the list given to the constructor.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SemesterTest {

  private static void afvist(Semester s, Kursus k, String fejl) {
    try {
      s.tilfoejFag(k);
      // fail throws an AssertionError, which the catch below does not take, so a course that is
      // accepted ends the test.
      fail(fejl);
    } catch (EKursusFejl e) {
      assertEquals(fejl, e.getMessage());
    }
  }

  @Test
  public void saesonOgPointgraense() throws Exception {
    // As used here, the arguments are semester number, spring flag, point limit and the numbers
    // already passed.
    Semester foraar = new Semester(1, true, 20, new int[0]);
    afvist(foraar, new Kursus("1 \"Efter\u00e5r\" 10 E1"), "Kurset afvikles ikke om for\u00e5ret");
    afvist(new Semester(1, false, 20, new int[0]), new Kursus("2 \"For\u00e5r\" 10 F1"),
           "Kurset afvikles ikke om efter\u00e5ret");

    foraar.tilfoejFag(new Kursus("3 \"A\" 15 F1"));
    afvist(foraar, new Kursus("4 \"B\" 10 F2"), "For stor arbejdsbelastning p\u00e5 semester");
    // Praecis op til graensen er tilladt
    foraar.tilfoejFag(new Kursus("5 \"C\" 5 F3"));
    assertArrayEquals(new int[] {3, 5}, foraar.nyeForud());
  }

  @Test
  public void modulIBrugOgKopiRoererIkkeOriginalen() throws Exception {
    Semester s = new Semester(1, true, 300, new int[] {9});
    s.tilfoejFag(new Kursus("1 \"A\" 10 F1 F2"));
    afvist(s, new Kursus("2 \"B\" 10 F2"), "Modulet i brug");

    Semester kopi = (Semester)s.clone();
    kopi.tilfoejFag(new Kursus("3 \"C\" 10 F3"));
    // The expected array holds 9 from the constructor and then 1 once for each of its two modules;
    // course 3, added to the clone, does not appear in the original.
    assertArrayEquals(new int[] {9, 1, 1}, s.nyeForud());
    assertArrayEquals(new int[] {9, 1, 1, 3}, kopi.nyeForud());
  }

  @Test
  public void forudsaetningerKunFraTidligereSemestre() throws Exception {
    Kursus videre = new Kursus("2 \"Videre\" 10 F2 E2 1");
    Semester s1 = new Semester(1, true, 300, new int[0]);
    s1.tilfoejFag(new Kursus("1 \"Grund\" 10 F1 E1"));

    // Course 1 is among this semester's new courses but not in its starting list, so it does not
    // count yet.
    afvist(s1, videre, "Mangler foruds\u00e6tninger for faget");
    new Semester(2, false, 300, s1.nyeForud()).tilfoejFag(videre);
  }
}
