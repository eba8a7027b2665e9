/*
 * Models one semester: seven module slots, its season, the points used so far against a limit, and
 * the course numbers counted as already passed. tilfoejFag runs every check before changing
 * anything, so when it throws EKursusFejl the semester is left as it was. Callers clone a semester
 * before adding a course, because clone gives the copy its own slot array while sharing the
 * prerequisite array, which is only read. nyeForud hands the next semester the old list plus every
 * course placed here.
 */
import java.text.MessageFormat;

public class Semester implements Cloneable {
  private static final String OUTPUT =
                         "Semester nr. {0} ({1} p.):\n"+
                         "------------------------\n"+
                         "{2}\n"+
                         "{3}\n"+
                         "{4}\n"+
                         "{5}\n"+
                         "{6}\n" +
                         "{7}\n" +
                         "{8}\n";

  /**
   * Indexed by module number 1 to 7, leaving slot 0 unused; a course that takes several modules
   * fills each of its slots.
   */
  private Kursus[] kurser = new Kursus[8];
  private int semnummer = 0;
  private boolean foraarsem = false;
  /**
   * Numbers of courses taken before this semester, including assumed ones; this class reads the
   * array but never changes it.
   */
  private int[] forudsaet;
  private double point = 0.0;
  private double maxPoint = 300.0;

  public Semester(int semnummer, boolean foraarsem, double maxPoint, int[] forudsaet) {
    this.semnummer = semnummer;
    this.foraarsem = foraarsem;
    this.forudsaet = forudsaet;
    this.maxPoint = maxPoint;
  }

  /**
   * Kloningsmetoden klarer vi selv, da kursus-tabellen skal kopieres.
   */
  public Object clone()
    throws CloneNotSupportedException {

    Semester s = (Semester)super.clone();

    // super.clone copies every field, and only the slot array is replaced, so filling the copy
    // leaves this semester untouched.
    s.kurser = new Kursus[8];
    System.arraycopy(kurser,0,s.kurser,0,kurser.length);

    return s;
  }

  public int getNummer() {
    return semnummer;
  }

  public boolean harFag() {
    boolean res = false;
    // Starts at 1 because module numbers, and so the used slots, run from 1 to 7.
    for (int i=1; i < kurser.length; i++) {
      res |= kurser[i] != null;
    }
    return res;
  }

  public boolean isEfteraar() {
    return !foraarsem;
  }

  public boolean isForaar() {
    return foraarsem;
  }

  /**
   * Laver den opdaterede vektor over forudsaetninger, samt de kurser, der
   * er tilfojet dette skema.
   */
  public int[] nyeForud() {

    int len = 0;
    int p = 0;

    // A course that holds two modules is counted and copied once per slot, so it appears twice.
    // Example: forudsaet {100} with course 200 in modules 2 and 5 gives {100, 200, 200}.
    for (int i=1; i < kurser.length; i++) {
      if (kurser[i] != null) len++;
    }

    int[] res = new int[forudsaet.length + len];

    for (int i=0; i < forudsaet.length; i++) {
      res[i] = forudsaet[i];
    }

    for (int i=0; i < kurser.length; i++) {
      if (kurser[i] != null) {
        res[p+forudsaet.length] = kurser[i].getNr();
        p++;
      }
    }

    return res;
  }

  public void tilfoejFag(Kursus kursus)
        throws EKursusFejl {

    // Undersøg først om kurset afvikles i dette semester
    if (foraarsem) {
      // The season test comes first because passing it also guarantees that the module array read
      // below is neither null nor empty.
      if (!kursus.isForaar()) throw new EKursusFejl("Kurset afvikles ikke om for\u00e5ret");
    } else {
      if (!kursus.isEfteraar()) throw new EKursusFejl("Kurset afvikles ikke om efter\u00e5ret");
    }

    // Overskrider vi maxpoint?
    if (kursus.getPoint() + point > maxPoint ) {
      throw new EKursusFejl("For stor arbejdsbelastning p\u00e5 semester");
    }

    // Undersøg dernæst om modulerne er frie
    int[] modul;
    if (foraarsem) modul = kursus.getForModul();
    else modul = kursus.getEftModul();

    // Fails if any module this course would use in this season is already taken.
    for (int i=0; i < modul.length; i++) {
      if (kurser[modul[i]] != null) {
        throw new EKursusFejl("Modulet i brug");
      }
    }

    // Sidst undersøg forudsætninger
    if (!kursus.harForudsaetninger(forudsaet)) {
      throw new EKursusFejl("Mangler foruds\u00e6tninger for faget");
    }

    // Placer kurset i modulerne
    for (int i=0; i < modul.length; i++) {
      kurser[modul[i]] = kursus;
    }

    // Læg kursets point til
    point += kursus.getPoint();

  }

  public String toString() {

    // Slots 1 to 7 print the course line, or '?' when the slot is empty.
    return MessageFormat.format(OUTPUT,
                                new Object[] {
                                  new Integer(semnummer),
                                  new Double(point),
                                  "1: "+(kurser[1] != null?kurser[1]+"":"?"),
                                  "2: "+(kurser[2] != null?kurser[2]+"":"?"),
                                  "3: "+(kurser[3] != null?kurser[3]+"":"?"),
                                  "4: "+(kurser[4] != null?kurser[4]+"":"?"),
                                  "5: "+(kurser[5] != null?kurser[5]+"":"?"),
                                  "6: "+(kurser[6] != null?kurser[6]+"":"?"),
                                  "7: "+(kurser[7] != null?kurser[7]+"":"?")
                                });
  }
}
