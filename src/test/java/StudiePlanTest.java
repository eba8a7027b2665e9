/*
 * Runs whole jobs through the StudiePlan applet and checks the printed report. The jobs cover the
 * course listing, reading errors, assumed courses, the point limit, the first semester's season,
 * the options .ALT, .PRINT_ALT and .STOPFØRSTE, and the outcomes of failed prerequisites and of no
 * schedule. koer builds the applet, fills the input field, presses the button and polls the output
 * field until the closing text appears. mellem then cuts out one section of that text, so that an
 * assertion matches only inside it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.event.ActionEvent;

import org.junit.Test;

/**
 * <p>
 * Et job pr. test, koert gennem appletten som brugeren goer: input i det oeverste felt,
 * "Kør..." trykket, og det nederste felt laest naar koerslen er faerdig.
 * </p>
 */
public class StudiePlanTest {

  /**
   * The limit is 20 and the first semester is spring; 2001 needs 1000 or 1001, and also 1001.
   */
  private static final String EKSEMPEL =
      "# Eksempel\n" +
      ".MAXPOINT 20\n" +
      ".SEMESTER F\n" +
      "2001 \"Algoritmer\" 10 F3 E3 1000 1001 & 1001\n" +
      "1000 \"Matematik 1\" 10 F1 E1\n" +
      "1001 \"Programmering\" 10 F2 E2\n";

  private static final String TRE_KURSER =
      "1000 \"A\" 10 F1 E1\n1001 \"B\" 10 F2 E2\n1002 \"C\" 10 F3 E3\n";

  /**
   * Koerer input gennem StudiePlan og returnerer det nederste tekstfelt efter afslutningen.
   */
  static String koer(String input) throws Exception {
    // init builds the components. The indexes below pick the input field, then the button and the
    // output field inside the second component, so a layout change in StudiePlan breaks every test
    // here.
    StudiePlan plan = new StudiePlan();
    plan.init();
    Container desktop = (Container)plan.getComponent(1);
    Button exec = (Button)desktop.getComponent(0);
    TextArea output = (TextArea)desktop.getComponent(1);

    ((TextArea)plan.getComponent(0)).setText(input);
    // Dispatching ACTION_PERFORMED with the button's own label acts as a click on the button.
    exec.dispatchEvent(new ActionEvent(exec, ActionEvent.ACTION_PERFORMED, exec.getLabel()));

    // The report counts as complete once it holds "Beregning afsluttet" and ends with "=\n\n".
    // Until then the field is reread every 20 ms, and after 30 seconds the assertion fails and
    // shows the text read so far.
    long slut = System.currentTimeMillis() + 30000;
    String ud = output.getText();
    while (!(ud.indexOf("Beregning afsluttet") >= 0 && ud.endsWith("=\n\n"))) {
      assertTrue("koerslen blev ikke faerdig:\n" + ud, System.currentTimeMillis() < slut);
      Thread.sleep(20);
      ud = output.getText();
    }
    return ud;
  }

  /** Teksten mellem to overskrifter, eller resten af teksten. */
  static String mellem(String ud, String fra, String til) {
    int f = ud.indexOf(fra);
    assertTrue("mangler " + fra + ":\n" + ud, f >= 0);
    // The end marker is searched only from the start marker on, so an earlier match is ignored; if
    // the end marker is missing, the section runs to the end of the text.
    int t = ud.indexOf(til, f);
    return ud.substring(f, t < 0 ? ud.length() : t);
  }

  @Test
  public void planSkriverFagOgKortesteOgLaengsteSkema() throws Exception {
    String ud = koer(EKSEMPEL);

    assertTrue(ud.indexOf("Antal indl\u00e6ste fag: 3") >= 0);
    // Fagene listes sorteret efter nummer
    assertTrue(ud.indexOf("01000\tMatematik 1\t(10.0 p.)\t\tE1 F1") < ud.indexOf("01001\tProgrammering"));
    assertTrue(ud.indexOf("01001\tProgrammering") < ud.indexOf("02001\tAlgoritmer"));
    // Within a group the prerequisites are comma-separated, and the groups are joined by &.
    assertTrue(ud.indexOf("02001\tAlgoritmer\t(10.0 p.)\t\tE3 F3 \t01000,01001 & 01001") >= 0);
    assertTrue(ud.indexOf("Tester om det overhovedet kan lade sig g\u00f8re") >= 0);

    // The number before each course is its module: 1000 in F1 and 1001 in F2 fill spring semester
    // 1 to the 20-point limit, and 2001 follows in autumn semester 2 as module 3, once 1001 is
    // passed.
    String kortest = mellem(ud, "Korteste l\u00f8sning", "L\u00e6ngste l\u00f8sning");
    assertTrue(kortest.indexOf("Semester nr. 1 (20 p.)") >= 0);
    assertTrue(kortest.indexOf("1: 01000\tMatematik 1") >= 0);
    assertTrue(kortest.indexOf("2: 01001\tProgrammering") >= 0);
    assertTrue(kortest.indexOf("Semester nr. 2 (10 p.)") >= 0);
    assertTrue(kortest.indexOf("3: 02001\tAlgoritmer") > kortest.indexOf("Semester nr. 2"));
    assertFalse(kortest.indexOf("Semester nr. 3") >= 0);
    assertTrue(mellem(ud, "L\u00e6ngste l\u00f8sning", "Afsluttet!").indexOf("3: 02001\tAlgoritmer") >= 0);
    assertTrue(ud.indexOf("Fandt 1 l\u00f8sninger") >= 0);
  }

  @Test
  public void fejlliniarRapporteresOgIndlaesningenFortsaetter() throws Exception {
    String ud = koer(
        "# en kommentar\n" +
        "\n" +
        "1000 \"Uden point\" F1\n" +
        ".UKENDT 1\n" +
        ".SEMESTER X\n" +
        ".MAXPOINT mange\n" +
        "1001 \"God\" 10 F1 E1\n");
    // Only the reading section is searched, so these errors must be reported while reading.
    String indl = mellem(ud, "INDL\u00c6SNING", "Indl\u00e6sning f\u00e6rdig");

    assertTrue(indl.indexOf("Syntaks-fejl: Forventede pointangivelse\n\t\u00bb 1000 \"Uden point\" F1 \u00ab") >= 0);
    assertTrue(indl.indexOf("Syntaks-fejl: Ukendt kommando\n\t\u00bb .UKENDT 1 \u00ab") >= 0);
    assertTrue(indl.indexOf("Syntaks-fejl: Forventede: SEMESTER <F/E>\n\t\u00bb .SEMESTER X \u00ab") >= 0);
    assertTrue(indl.indexOf("Syntaks-fejl: Forventede talv\u00e6rdi: LIMIT <tal>\n\t\u00bb .MAXPOINT mange \u00ab") >= 0);
    assertFalse(indl.indexOf("kommentar") >= 0);
    // Splitting on the marker gives one more piece than there are matches, because the text ends
    // in "=\n\n" rather than in the marker; the count must match the four bad lines.
    assertEquals(4, ud.split("Syntaks-fejl").length - 1);
    // Only 1001 counts, since the bad 1000 line is skipped and reading goes on.
    assertTrue(ud.indexOf("Antal indl\u00e6ste fag: 1") >= 0);
    assertTrue(ud.indexOf("Fandt 1 l\u00f8sninger") >= 0);
  }

  @Test
  public void antagListesSorteretOgTaellerSomForudsaetning() throws Exception {
    String ud = koer(".ANTAG 900 50\n1000 \"A\" 10 F1 E1 900\n");

    // 50 is listed before 900 even though it was given after it.
    assertTrue(mellem(ud, "ANTAGNE", "BEREGNINGER").indexOf("050, 0900, ") >= 0);
    // 900 is assumed, so the prerequisite check of 1000 does not fail.
    assertFalse(ud.indexOf("fejlede") >= 0);
    assertTrue(mellem(ud, "Korteste l\u00f8sning", "L\u00e6ngste").indexOf("1: 01000\tA") >= 0);
  }

  @Test
  public void maxpointBegraenserHvertSemester() throws Exception {
    String kurser = "1000 \"A\" 10 F1 E1\n1001 \"B\" 10 F2 E2\n";

    // Without .MAXPOINT, both 10-point courses fit in semester 1.
    assertFalse(mellem(koer(kurser), "Korteste", "L\u00e6ngste").indexOf("Semester nr. 2") >= 0);
    String ud = koer(".MAXPOINT 10\n" + kurser);
    assertTrue(ud.indexOf("Pointgr\u00e6nse p\u00e5 hvert semester: 10.0") >= 0);
    String kortest = mellem(ud, "Korteste", "L\u00e6ngste");
    // With a limit of 10, each semester holds one course.
    assertTrue(kortest.indexOf("Semester nr. 2 (10 p.)") >= 0);
    assertFalse(kortest.indexOf("(20 p.)") >= 0);
  }

  @Test
  public void semesterVaelgerFoersteSemestersSaeson() throws Exception {
    String kursus = "1000 \"A\" 10 F1 E2\n";

    String ud = koer(kursus);
    // Without .SEMESTER the first semester is autumn, so the course goes in through module E2 and
    // is printed as 2; with .SEMESTER F it uses F1 instead.
    assertTrue(ud.indexOf("F\u00f8rste semester er: efter\u00e5r") >= 0);
    assertTrue(mellem(ud, "Korteste", "L\u00e6ngste").indexOf("2: 01000\tA") >= 0);

    ud = koer(".SEMESTER F\n" + kursus);
    assertTrue(ud.indexOf("F\u00f8rste semester er: for\u00e5r") >= 0);
    assertTrue(mellem(ud, "Korteste", "L\u00e6ngste").indexOf("1: 01000\tA") >= 0);
  }

  @Test
  public void printAltSkriverHverLoesning() throws Exception {
    String ud = koer(".PRINT_ALT\n.ALT\n1000 \"A\" 10 F1 E1\n1001 \"B\" 10 F2 E2\n");

    assertTrue(ud.indexOf("Udskriver ALLE l\u00f8sninger") >= 0);
    // One separator is printed for each solution, and two courses give two solutions under .ALT.
    assertEquals(2, ud.split("--------------- L\u00f8sning ------------").length - 1);
    assertTrue(ud.indexOf("Fandt 2 l\u00f8sninger") >= 0);
  }

  @Test
  public void stopFoersteStopperVedFoersteLoesning() throws Exception {
    String ud = koer(".ALT\n.STOPF\u00d8RSTE\n" + TRE_KURSER);

    assertTrue(ud.indexOf("Stopper p\u00e5 F\u00d8RSTE l\u00f8sning") >= 0);
    // For these three courses, .ALT alone finds 6 solutions (see altProeverHverRaekkefoelge), but
    // here the search halts at one and still prints the shortest.
    assertTrue(ud.indexOf("Fandt 1 l\u00f8sninger") >= 0);
    assertTrue(ud.indexOf("Korteste l\u00f8sning") >= 0);
  }

  @Test
  public void altProeverHverRaekkefoelge() throws Exception {
    assertTrue(koer(TRE_KURSER).indexOf("Fandt 1 l\u00f8sninger") >= 0);
    String ud = koer(".ALT\n" + TRE_KURSER);
    assertTrue(ud.indexOf("Pr\u00f8ver samtlige mulige skemaer") >= 0);
    // 6 is 3 · 2 · 1, the number of orders of three courses.
    assertTrue(ud.indexOf("Fandt 6 l\u00f8sninger") >= 0);
  }

  @Test
  public void umuligeForudsaetningerStopperFoerSoegningen() throws Exception {
    // 9999 is neither read nor assumed, so the check fails and the search never starts.
    String ud = koer("1000 \"A\" 10 F1 E1 9999\n");

    assertTrue(ud.indexOf("Skemal\u00e6gning fejlede:\n\tForuds\u00e6tninger ikke i orden for kursus: 1000") >= 0);
    assertFalse(ud.indexOf("Finder skemaer") >= 0);
    assertTrue(ud.indexOf("Fandt 0 l\u00f8sninger") >= 0);
  }

  @Test
  public void ingenSkemaMuligt() throws Exception {
    // The 10-point course is over the 5-point limit in every semester, so the prerequisites pass
    // but no schedule is found.
    String ud = koer(".MAXPOINT 5\n1000 \"A\" 10 F1 E1\n");

    assertFalse(ud.indexOf("fejlede") >= 0);
    assertTrue(ud.indexOf("Kunne ikke finde en l\u00f8sning") >= 0);
    assertTrue(ud.indexOf("Fandt 0 l\u00f8sninger") >= 0);
  }
}
