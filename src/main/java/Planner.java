import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class Planner implements Runnable {

  /**
   * antagneForud holds Integer course numbers counted as already passed, added by .ANTAG.
   */
  private Vector alleFag = new Vector();
  private Vector antagneForud = new Vector();
  private IOSource io;

  private boolean forsteForaar = false;
  private boolean skrivAlt = false;
  private boolean dybRekursion = false;
  private boolean stopForsteLosning = false;
  private int antal_loes = 0;

  /**
   * .MAXPOINT overrides this, and every Semester gets it.
   */
  private double maxPoint = 300.0;

  private static final String E_FORUD = "Foruds\u00e6tninger ikke i orden for kursus: ";
  private static final String E_ = "";

  /**
   * These are copies of alleSem at the solution with the fewest and the most semesters. On a tie
   * the first one found is kept.
   */
  private Vector kortest, laengst;

  /** Dette vektorobjekt indeholder alle semestervektorerne.
      Nuværende semester KAN være i index øverst i vektoren. */
  private Vector alleSem = new Vector();

  public Planner(IOSource io) {
    this.io = io;
  }

  /**
   * SØGEALGORITME:
   * Forsøger at bygge et skema. KURSERTILBAGE
   * indeholder de fag, der stadig mangler at blive tilføjet skemaet.
   * SEMESTER, er det semester, hvortil man forsøger at tilføje et fag
   * fra KURSERTILBAGE.
   *
   * Returnerer true, hvis der blev fundet mindst én løsning ad denne vej,
   * ellers false. */
  public boolean bygSemester(Vector kurserTilbage, Semester semester) {

    boolean succes = false; // Fører denne vej til succes?
    boolean ok = false; // Kunne mindst ét fag tilføjes?

    // ALLE KURSER PLACERET
    if (kurserTilbage.size() == 0) {

      // LØSNING FUNDET
      antal_loes++;
      // The final semester is pushed only while the solution is recorded and printed. It is
      // removed again, so the caller sees alleSem unchanged.
      alleSem.addElement(semester);
      if (skrivAlt) {
        io.writeLn("--------------- L\u00f8sning ------------");
        Enumeration ee = alleSem.elements();
        while(ee.hasMoreElements()) {
            io.writeLn(ee.nextElement()+"");
        }
      }

      // These are shallow copies. The recorded Semester objects are not changed afterwards, since
      // each placement works on a fresh clone.
      if (kortest == null) kortest = (Vector)alleSem.clone();
        if (alleSem.size() < kortest.size()) kortest = (Vector)alleSem.clone();
      if (laengst == null) laengst = (Vector)alleSem.clone();
        if (alleSem.size() > laengst.size()) laengst = (Vector)alleSem.clone();

      alleSem.removeElement(semester);

      return true;
    }

    Vector kurser;

    // Without .ALT, one copy is shared by the whole loop, and the loop ends after the first course
    // that fits. With .ALT, every iteration starts from a fresh copy of kurserTilbage.
    if (!dybRekursion) kurser = (Vector)kurserTilbage.clone();
    else kurser = null;

    // Kan vi komme videre ned ad denne vej ...
    for (Enumeration e = kurserTilbage.elements(); e.hasMoreElements();) {
      try {

        Semester nysem;

        if (dybRekursion) kurser = (Vector)kurserTilbage.clone();

        Kursus k = (Kursus)e.nextElement();
        // Each try works on a clone, so the current semester is unchanged for the next course.
        nysem = (Semester)semester.clone();

        nysem.tilfoejFag(k);
        kurser.removeElement(k);
        // Further courses for this semester are added by the recursive call. So the same set of
        // courses can be reached in different orders, and each counts as a separate solution.
        succes |= bygSemester(kurser,nysem);
        // This is reached only when tilfoejFag succeeded. With .STOPFØRSTE, the first success
        // returns at once.
        ok = true;

        // Stop på første løsning?
        if (stopForsteLosning && succes) return true;

        // Uden .ALT beholdes det første fag, der passer: senere fag ville få en liste uden det
        if (!dybRekursion) break;

      } catch (EKursusFejl err) {
        // Fejl med kurset (normal fejl)
      } catch (Exception err) {
        // Bør normalt ikke ske
        io.writeLn(err+"");
      }

    }

    // Intet fag kunne tilføjes: gå videre til næste semester
    if (!ok) {

      // Stopper vi (fejl), eller skal vi fortsætte ...
      if (!semester.harFag() && !(alleSem.size() > 0 &&
                                  ((Semester)alleSem.lastElement()).harFag() )) {
        // The branch ends when this semester is empty and either it is the first one or the last
        // closed one is empty too. A single empty semester is allowed, so a course offered only in
        // the other season can still be reached.
        return false;
      }

      // A semester is closed only when no remaining course fits it. The next semester has the
      // other season, number + 1, and this semester's courses added to its prerequisites.
      alleSem.addElement(semester);

      succes |= bygSemester(kurserTilbage,
                            new Semester(semester.getNummer()+1,
                                         !semester.isForaar(),
                                         maxPoint,
                                         semester.nyeForud())
                            );

      // It is popped again so sibling branches see the same alleSem.
      alleSem.removeElement(semester);
      return succes;
    }

    return succes;
  }

  public void bygSkema() {

    int[] antagne = new int[antagneForud.size()];
    for (int i=0; i < antagneForud.size(); i++) {
      antagne[i] = ((Integer)antagneForud.elementAt(i)).intValue();
    }

    // Semester 1 starts with the assumed courses as passed. kortest and laengst are set whenever
    // this returns true.
    if (bygSemester(alleFag,new Semester(1,forsteForaar,maxPoint,antagne))) {
      //ok
      io.writeLn("--------------- Korteste l\u00f8sning ------------");
      Enumeration ee = kortest.elements();
      while(ee.hasMoreElements()) {
          io.writeLn(ee.nextElement()+"");
      }
      io.writeLn("--------------- L\u00e6ngste l\u00f8sning -------------");
      ee = laengst.elements();
      while(ee.hasMoreElements()) {
          io.writeLn(ee.nextElement()+"");
      }

    } else {
      //fejl
      io.writeLn("Kunne ikke finde en l\u00f8sning - bittert...");
    }
  }

  public void run() {
    // Starttid!
    Date start = new Date();

    io.writeLn("================================================================================");
    io.writeLn("StudiePlanner (l) 1999 Eksempelgruppen (Jens Hansen)");
    io.writeLn("Version 0.0.0.3 - 1999-08-10");
    io.writeLn("Beregningsstart: "+DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.LONG).format(start));
    io.writeLn("================================================================================\n");

    // Fange kommando-linierne, som starter med et slags kommando
    String linie;
    Tokenizer tok = null;
    String cmd = "";

    io.writeLn("-----------\nINDL\u00c6SNING:\n-----------\n");

    // A line raising ESyntaks is reported and skipped, so one bad line does not stop the input.
    while ((linie = io.readLn()) != null) {

      try {

        tok = new Tokenizer(linie);

        // Linier der ikke begynder med tal er enten kommandoer, eller
        // #-kommentarer
        if (tok.getNextTokenType() == Tokenizer.INT) {
          // Kursus parses linie with its own Tokenizer. tok still points at the number, so the
          // command check below does not match.
          alleFag.addElement(new Kursus(linie));
        }

        if (tok.getNextTokenType() == Tokenizer.STR) {

          cmd = (String)tok.nextToken();
          //Skip kommentarer
          boolean godkendt = false;
          // An empty token and lines starting with '#' are accepted and ignored.
          if (cmd.length() == 0) godkendt = true;
            if (cmd.length() > 0 && cmd.charAt(0) == '#') godkendt = true;
            // .ALT
            if (cmd.equalsIgnoreCase(".ALT")) {
              godkendt = true;
              dybRekursion = true;
            }
          // .PRINT_ALT
          if (cmd.equalsIgnoreCase(".PRINT_ALT")) {
            godkendt = true;
            skrivAlt = true;
          }
          // .STOPFØRSTE
          if (cmd.equalsIgnoreCase(".STOPF\u00d8RSTE")) {
            godkendt = true;
            stopForsteLosning = true;
          }
          // ANTAGNE FORUDSÆTNINGER
          if (cmd.equalsIgnoreCase(".ANTAG")) {
            godkendt = true;
            // LAV LØKKE
            while (tok.getNextTokenType() == Tokenizer.INT) {
              // Reads every following number. The first non-number ends the list without an error.
              antagneForud.addElement(tok.nextToken());
            }
          }
          // MAX. POINT PÅ SEMESTER
          if (cmd.equalsIgnoreCase(".MAXPOINT")) {
            godkendt = true;
            // Only an integer is accepted here, though maxPoint is a double.
            if (tok.getNextTokenType() != Tokenizer.INT)
              throw new ESyntaks("Forventede talv\u00e6rdi: LIMIT <tal>", tok.getLn());
            else
              maxPoint = ((Integer)tok.nextToken()).intValue();
          }
          // FØRSTE SEMESTER (F/E)
          if (cmd.equalsIgnoreCase(".SEMESTER")) {
            godkendt = true;
            // With no argument, the line is accepted and the start season stays as it was.
            if (tok.getNextTokenType() == Tokenizer.STR) {
              String sem = (String)tok.nextToken();
              if (sem.equalsIgnoreCase("F")) forsteForaar=true;
              else
              if (sem.equalsIgnoreCase("E")) forsteForaar=false;
              else throw new ESyntaks("Forventede: SEMESTER <F/E>", tok.getLn());
            }
          }

          // Any other word at the start of a line is reported, and the line is dropped.
          if (!godkendt) throw new ESyntaks("Ukendt kommando", tok.getLn());
        }

      } catch (ESyntaks e) {
        // Fortsæt med næste linie
        io.writeLn(e.getMessage());
      }
    }

    io.writeLn("Indl\u00e6sning f\u00e6rdig...");

    io.writeLn("\n----\nFAG:\n----");

    // Skriv det antal fag, vi indlæste...
    io.writeLn("Antal indl\u00e6ste fag: "+alleFag.size());

    VectorSort.Sort(alleFag, new SortKursus());

    for (Enumeration e = alleFag.elements(); e.hasMoreElements();) {
      io.writeLn(e.nextElement()+"");
    }

    io.writeLn("\n-----------------------\nANTAGNE FORUDS\u00c6TNINGER:\n-----------------------");
    if (skrivAlt) io.writeLn("Udskriver ALLE l\u00f8sninger");
    if (stopForsteLosning) io.writeLn("Stopper p\u00e5 F\u00d8RSTE l\u00f8sning");
    io.writeLn("Pointgr\u00e6nse p\u00e5 hvert semester: "+maxPoint);
    io.writeLn("F\u00f8rste semester er: "+(forsteForaar?"for\u00e5r":"efter\u00e5r"));

    VectorSort.Sort(antagneForud, new SortIntegers());

    // Skriv de antagne forudsætninger ...
    String q = "";

    for (Enumeration e = antagneForud.elements(); e.hasMoreElements(); ) {
      int i = ((Integer)e.nextElement()).intValue();
      q += (i<10000?"0":"")+i+", ";
      // The buffer is flushed only once it passes 80 characters, so a printed line can exceed 80
      // by one entry.
      if (q.length() > 80) {
        io.writeLn(q);
        q = "";
      }
    }

    if (!q.equals(E_)) io.writeLn(q);

    // Testalgoritmer
    io.writeLn("\n------------\nBEREGNINGER:\n------------");

    try {

      io.writeLn("\nTester om det overhovedet kan lade sig g\u00f8re...\n");
      // Throws EKursusFejl if some prerequisite can never be met. The search below is then
      // skipped.
      testAlleForuds();

      if (dybRekursion) io.writeLn("\nPr\u00f8ver samtlige mulige skemaer...Dette kan tage meget lang tid...\n");
        else io.writeLn("\nFinder skemaer, vent venligst...\n");

      // Kald til endelig rekursions-løsning
      bygSkema();

      io.writeLn("\nAfsluttet!\n");

    } catch (Exception e) {
      io.writeLn("Skemal\u00e6gning fejlede:\n\t"+e.getMessage());
    }

    // Afslutning
    io.writeLn("--------------------------------------------------------------------------------");
    Date slut = new Date();

    DateFormat df = DateFormat.getTimeInstance();
    io.writeLn("Fandt "+antal_loes+" l\u00f8sninger");
    // Integer division gives whole seconds, so 2999 ms prints as 2 sek.
    io.writeLn("Beregning afsluttet kl.: "+df.format(slut)+"  - total beregningstid:  "+((slut.getTime()-start.getTime() ) / 1000)+" sek.");
    io.writeLn("================================================================================\n");

  }

  /**
   * Tester om alle fag kan nås, hvis alt skulle ske 'ideelt'...
   */
  public void testAlleForuds()
        throws EKursusFejl {

    // Counts every course read as passed at once, ignoring seasons, modules and points. Passing
    // this check does not mean a schedule exists.
    int[] fagliste = new int[antagneForud.size() + alleFag.size()];

    int i;
    // Indlæs de antagne fag
    for (i=0; i < antagneForud.size(); i++) {
      fagliste[i] = ((Integer)antagneForud.elementAt(i)).intValue();
    }
    // Indlæs alle fagene
    for (;i < fagliste.length; i++) {
      // The index is offset by the assumed count, because the assumed courses fill the start of
      // fagliste.
      fagliste[i] = ((Kursus)alleFag.elementAt(i - antagneForud.size())).getNr();
    }

    // Tjek forudsætningerne for hvert fag
    Kursus kursus;
    for (Enumeration e = alleFag.elements(); e.hasMoreElements();) {
      kursus = (Kursus)e.nextElement();

      if (!kursus.harForudsaetninger(fagliste))
        throw new EKursusFejl(E_FORUD+kursus.getNr());
    }
  }

  /**
   * Ascending order.
   */
  class SortIntegers implements IVectorSort {
    public int compareObject(Object o1, Object o2) {
      if (o1 instanceof Integer && o2 instanceof Integer) {

        Integer n1 = (Integer)o1;
        Integer n2 = (Integer)o2;

        return(n1.intValue() == n2.intValue() ?  0 :
              (n1.intValue() > n2.intValue()  ?  1 :
                                                -1));
        } else {
          return 0;
        }
    }
  }

  /**
   * Ascending by course number.
   */
  class SortKursus implements IVectorSort {

    public int compareObject(Object o1, Object o2) {
      if (o1 instanceof Kursus && o2 instanceof Kursus) {

        Kursus k1 = (Kursus)o1;
        Kursus k2 = (Kursus)o2;

        return(k1.getNr() == k2.getNr() ? 0 :
              (k1.getNr() > k2.getNr()  ? 1 : -1));
      } else {
        return 0;
      }
    }
  }
}
