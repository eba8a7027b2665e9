/*
 * Feeds course text to Planner.run through an in-memory IOSource. It then checks that
 * testAlleForuds accepts prerequisites met by assumed courses or by courses read later, and that
 * it names the course whose group cannot be met.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class PlannerTest {

  /** Laeser input gennem Planner.run; udskriften ignoreres. */
  private static Planner laest(String input) {
    final BufferedReader in = new BufferedReader(new StringReader(input));
    Planner planner = new Planner(new IOSource() {
      public String readLn() {
        try {
          // readLine gives null at the end of the string, and that null is passed on as end of
          // input; an IOException is handled the same way.
          return in.readLine();
        } catch (IOException e) {
          return null;
        }
      }
      public void writeLn(String s) {
      }
    });
    planner.run();
    return planner;
  }

  @Test
  public void testAlleForudsTaellerAntagneOgAlleIndlaesteFag() throws EKursusFejl {
    // 1000 kraever et fag laest efter det, 1001 et antaget fag
    laest(".ANTAG 50\n1000 \"A\" 10 F1 E1 1001\n1001 \"B\" 10 F2 E2 50\n").testAlleForuds();

    try {
      // The group 60 70 needs one of two numbers that are neither read nor assumed, so 1001 fails.
      laest(".ANTAG 50\n1000 \"A\" 10 F1 E1 1001\n1001 \"B\" 10 F2 E2 50 & 60 70\n").testAlleForuds();
      fail();
    } catch (EKursusFejl e) {
      assertEquals("Foruds\u00e6tninger ikke i orden for kursus: 1001", e.getMessage());
    }
  }
}
