/*
 * Holds one course: its number, name and points, the modules it can take in spring (F) and autumn
 * (E), and its prerequisites as groups. The line constructor reads these in that order from a
 * Tokenizer and throws ESyntaks, naming the line, at the first mismatch. Prerequisites are an AND
 * of ORs: harForudsaetninger is true only if every group shares a number with the given list.
 * Module and group arrays start null and grow by one slot per add, so null means none.
 */
import java.text.MessageFormat;
import java.util.Vector;

public class Kursus {
  private static final String E_ML_NUMMER = "Forventede kursusnummer";
  private static final String E_ML_NAVN = "Forventede navn";
  private static final String E_SYNTAKS = "Syntaksfejl:";
  private static final String E_UGY_MODUL = "Ugyldigt modulnummer: ";
  private static final String E_UGY_SEMESTER = "Ugyldigt semester i ";
  private static final String E_FORUD_OGTEGN = "Fejl i foruds\u00e6tningsliste - forventede &";
  private static final String E_FORUD = "Foruds\u00e6tninger ikke i orden for kursus: ";
  private static final String E_ML_MODUL = "Mangler angivelse af modul, fag afholdes ikke:";
  private static final String E_ML_POINT = "Forventede pointangivelse";
  private static final String E_ = "";
  private static final String OUTPUT = "{0}\t{1}\t({2} p.)\t\t{3}\t{4}";

  private int kursusNr = 0;
  private String navn = "";
  private double point = 0.0;
  private int[] fModul; // Flere kan tages
  private int[] eModul; // Flere kan tages
  /**
   * Each inner array is one group of alternatives, and a course satisfies a group when any one of
   * its numbers is present.
   */
  private int[][] forudsaet; // Forudsætninger i grupper

  public Kursus(int nr, String navn, double point) {
    this.kursusNr = nr;
    this.navn = navn;
    this.point = point;
  }

  /**
   * Expected line shape is number, name, points, one or more module tokens, then optional groups;
   * for example, trailing tokens 1111 2222 & 3333 give the groups {1111,2222} and {3333}.
   */
  public Kursus(String linie) throws ESyntaks {
    Tokenizer tok = new Tokenizer(linie);

    // FØRST KURSUSNUMMER ...
    if (tok.getNextTokenType() == Tokenizer.INT) {
      // The casts rely on INT tokens being Integers and STR tokens Strings. NONE means the line is
      // used up.
      kursusNr = ((Integer)tok.nextToken()).intValue();

    // SÅ NAVN PÅ KURSUS ...
    } else throw new ESyntaks(E_ML_NUMMER, tok.getLn());
    if (tok.getNextTokenType() == Tokenizer.STR) {
      navn = (String)tok.nextToken();

    // SÅ ANGIVELSE AF POINT ...
    } else throw new ESyntaks(E_ML_NAVN, tok.getLn());
    if (tok.getNextTokenType() == Tokenizer.INT) {
      // Points are read as a whole number and widened to double.
      point = ((Integer)tok.nextToken()).intValue();

    // SÅ ANGIVELSE AF MODUL ...
    } else throw new ESyntaks(E_ML_POINT, tok.getLn());
    if (tok.getNextTokenType() == Tokenizer.STR) {

      // LAV LØKKE
      do {
        String modul = (String)tok.nextToken();
        int nr = 0;
        // A module token is a season letter followed by a digit from 1 to 7, and characters after
        // the second are not checked, so F12 is read as spring module 1.
        if (modul.length()<2) throw new ESyntaks(E_UGY_MODUL+modul, tok.getLn());
        switch (Character.toUpperCase(modul.charAt(1))) {
          case '1':nr = 1; break;
          case '2':nr = 2; break;
          case '3':nr = 3; break;
          case '4':nr = 4; break;
          case '5':nr = 5; break;
          case '6':nr = 6; break;
          case '7':nr = 7; break;
          default: throw new ESyntaks(E_UGY_MODUL+modul, tok.getLn());
        }
        // Case is ignored, so f3 and F3 both give spring module 3.
        switch (Character.toUpperCase(modul.charAt(0))) {
          case 'F': this.addForModul(nr);  break;
          case 'E': this.addEftModul(nr); break;
          default: throw new ESyntaks(E_UGY_SEMESTER+modul, tok.getLn());
        }


      } while(tok.getNextTokenType() == Tokenizer.STR);


    } else throw new ESyntaks(E_ML_MODUL, tok.getLn());

    // Undersøg om der er forudsætninger ...
    if (tok.getNextTokenType() == Tokenizer.NONE) return;

    // Numbers that follow one another without an '&' belong to the same group.
    do {

      // BYG EN FORUDSÆTNINGSGRUPPE
      Vector tmp = new Vector();
      while (tok.getNextTokenType() == Tokenizer.INT) {
        tmp.addElement(tok.nextToken());
      }
      // If no number came before the next token, the group is empty, and harForudsaetninger can
      // then never succeed.
      int[] grp = new int[tmp.size()];
      for (int f=0; f < grp.length; f++) {
        grp[f] = ((Integer)tmp.elementAt(f)).intValue();
      }
      this.addForudsGrp(grp);

      // When no '&' follows, the loop condition is checked again, and NONE ends parsing.
      if (tok.getNextTokenType() != Tokenizer.STR) {
        continue;
      } else {
        String s = (String)tok.nextToken();
        // Any string other than '&' between groups is a syntax error.
        if (! s.equals("&")) {
          throw new ESyntaks(E_FORUD_OGTEGN, tok.getLn());
        }
      }

      // Se om der følger en ny gruppe
    } while (tok.getNextTokenType() != Tokenizer.NONE);


    return;
  }

  /**
   * Appends an autumn module unless it is already listed, copying the array into one that is one
   * slot longer.
   */
  public void addEftModul(int modul) {

    // Ingen moduler endnu?
    if (eModul == null) {
      eModul = new int[1];
      eModul[0] = modul;
      return;
    }

    // Har vi den allerede?
    if (in(modul,eModul)) return;

    // Ellers forøg vektoren og sæt ind
    int[] nyt = new int[eModul.length+1];
    System.arraycopy(eModul,0,nyt,0,eModul.length);
    nyt[eModul.length] = modul;

    eModul = nyt;
  }

  /**
   * Same as addEftModul, but for spring modules.
   */
  public void addForModul(int modul) {

    // Ingen moduler endnu?
    if (fModul == null) {
      fModul = new int[1];
      fModul[0] = modul;
      return;
    }

    // Har vi den allerede?
    if (in(modul,fModul)) return;

    // Ellers forøg vektoren og sæt ind
    int[] nyt = new int[fModul.length+1];
    System.arraycopy(fModul,0,nyt,0,fModul.length);
    nyt[fModul.length] = modul;

    fModul = nyt;
  }

  /**
   * Appends the group as given, keeping the array by reference, with no duplicate check.
   */
  public void addForudsGrp(int[] grp) {

    // Har vi en gruppe i forvejen?
    if (forudsaet == null) {
      forudsaet = new int[1][];
      forudsaet[0] = grp;
      return;
    }

    // Ellers forøg vektoren og sæt ind
    int[][] nyt = new int[forudsaet.length+1][];
    System.arraycopy(forudsaet,0,nyt,0,forudsaet.length);
    nyt[forudsaet.length] = grp;

    forudsaet = nyt;
  }

  /**
   * True if the number appears in any group.
   */
  public boolean erForudsaetning(int kursus) {
    if (forudsaet == null) return false;

    boolean h = false;
    for (int g=0; g < forudsaet.length; g++) {
      h |= in(kursus,forudsaet[g]);
    }

    return h;
  }

  public int[] getEftModul() {
    return eModul;
  }

  public int[] getForModul() {
    return fModul;
  }

  public String getNavn() {
    return navn;
  }

  public int getNr() {
    return kursusNr;
  }

  public double getPoint() {
    return point;
  }

  /**
   * With no groups, every list passes. Example: the groups {1,2} and {3} give true against {2,3}
   * but false against {2}.
   */
  public boolean harForudsaetninger(int[] forudsfag) {
    if (forudsaet == null) return true;

    boolean alle = true;

    for (int g=0; g < forudsaet.length; g++) {

      boolean h = false;
      for (int f=0; f < forudsaet[g].length; f++) {
        h |= in(forudsaet[g][f],forudsfag);
      }
      alle &= h;
    }

    return alle;
  }

  /**
   * Linear search; vektor must not be null.
   */
  private boolean in(int nr, int[] vektor) {
    for (int f=0; f < vektor.length; f++) {
      if (vektor[f] == nr) return true;
    }
    return false;
  }

  /**
   * True once at least one autumn module has been added.
   */
  public boolean isEfteraar() {
    return (eModul != null && eModul.length > 0);
  }

  public boolean isForaar() {
    return (fModul != null && fModul.length > 0);
  }

  /**
   * Numbers below 10000 get a single leading zero, so 1234 prints as 01234.
   */
  public String toString() {

    String forud = "";
    if (forudsaet != null) {
      for (int g=0; g < forudsaet.length; g++) {
        String t = "";
        for (int f=0; f < forudsaet[g].length; f++) {
          // Each number is followed by a comma, and the last comma is trimmed before the groups
          // are joined with ' & '.
          t += (forudsaet[g][f] < 10000?"0":"")+forudsaet[g][f]+",";
        }
        if (t.length()>0) {
          forud += (forud.length()>0?" & ":"") +
                   t.substring(0,t.length()-1);
        }
      }
    }

    String modul = "";
    // Autumn modules come first, then spring, each written as its letter and number plus a space,
    // e.g. E5 F3.
    if (eModul != null) {
      for (int k=0; k < eModul.length; k++) {
        modul += "E"+eModul[k]+" ";
      }
    }
    if (fModul != null) {
      for (int k=0; k < fModul.length; k++) {
        modul += "F"+fModul[k]+" ";
      }
    }

    return MessageFormat.format(OUTPUT,
                                new Object[] {(kursusNr < 10000?"0":"")+
                                              kursusNr,
                                              navn,
                                              String.valueOf(point),
                                              modul,
                                              forud});
  }
}
