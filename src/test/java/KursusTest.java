/*
 * Checks that Kursus parses one course line into number, name, points, spring and autumn module
 * lists and prerequisite groups. It also checks that each malformed line raises ESyntaks, whose
 * message names the broken rule and quotes the whole line between » and «.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class KursusTest {

  @Test
  public void linieGiverModulerOgForudsaetningsgrupper() throws ESyntaks {
    // After the points come modules, with letter case ignored, and then prerequisite numbers where
    // & starts a new group, giving {1111, 2222} and {3333} here.
    Kursus k = new Kursus("1234 \"Line\u00e6r algebra\" 5 f3 E1 F3x e7 1111 2222 & 3333");

    assertEquals(1234, k.getNr());
    assertEquals("Line\u00e6r algebra", k.getNavn());
    assertEquals(5.0, k.getPoint(), 0.0);
    assertArrayEquals(new int[] {3}, k.getForModul());
    assertArrayEquals(new int[] {1, 7}, k.getEftModul());

    // Et fag fra hver gruppe skal vaere bestaaet
    assertTrue(k.harForudsaetninger(new int[] {2222, 3333}));
    assertTrue(k.harForudsaetninger(new int[] {3333, 1111}));
    // {1111} covers only the first group, so it fails, and {3333} on the next line covers only the
    // second.
    assertFalse(k.harForudsaetninger(new int[] {1111}));
    assertFalse(k.harForudsaetninger(new int[] {3333}));
    // With no prerequisite groups, an empty list of passed courses is enough.
    assertTrue(new Kursus("1 \"Uden\" 5 F1").harForudsaetninger(new int[0]));
  }

  @Test
  public void fejlINavnPointModulOgForudsaetningerRapporteresMedLinien() {
    String[][] tilfaelde = {
      {"\"A\" 5 F1", "Forventede kursusnummer"},
      {"1 5 F1", "Forventede navn"},
      {"1 \"A\" F1", "Forventede pointangivelse"},
      {"1 \"A\" 5 1111", "Mangler angivelse af modul, fag afholdes ikke:"},
      {"1 \"A\" 5 F", "Ugyldigt modulnummer: F"},
      {"1 \"A\" 5 E8", "Ugyldigt modulnummer: E8"},
      {"1 \"A\" 5 X1", "Ugyldigt semester i X1"},
      {"1 \"A\" 5 F1 1111 eller 2222", "Fejl i foruds\u00e6tningsliste - forventede &"},
    };

    for (int i=0; i < tilfaelde.length; i++) {
      String linie = tilfaelde[i][0];
      try {
        new Kursus(linie);
        // fail throws an AssertionError, which is not an ESyntaks, so it escapes the catch and the
        // test stops at the first case that parsed.
        fail(linie);
      } catch (ESyntaks e) {
        // The expected message is the prefix, then the case's text, then a newline and tab, then
        // the line inside » «.
        assertEquals("Syntaks-fejl: "+tilfaelde[i][1]+"\n\t\u00bb "+linie+" \u00ab", e.getMessage());
      }
    }
  }
}
