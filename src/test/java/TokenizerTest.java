/*
 * Checks that Tokenizer.tokenizeString splits on whitespace, keeps a quoted text as one token
 * without its quotes, turns tokens that fit an int into Integer, and rejects an unclosed quote.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

public class TokenizerTest {

  @Test
  public void citatErEtOrdOgTalBliverInteger() throws ESyntaks {
    Vector t = Tokenizer.tokenizeString("  12 \"a  b\" x \"42\" 99999999999 ");

    assertEquals(5, t.size());
    assertEquals(Integer.valueOf(12), t.elementAt(0));
    assertEquals("a  b", t.elementAt(1));
    assertEquals("x", t.elementAt(2));
    assertEquals(Integer.valueOf(42), t.elementAt(3));
    // 99999999999 is above Integer.MAX_VALUE, so it stays a String.
    assertEquals("99999999999", t.elementAt(4));
    assertEquals(0, Tokenizer.tokenizeString(" \t ").size());
  }

  @Test
  public void manglendeSlutcitatGiverSyntaksfejl() {
    try {
      Tokenizer.tokenizeString("12 \"a b");
      fail();
    } catch (ESyntaks e) {
      // Position 7 is the length of the line, where the scan ran out while looking for the closing
      // quote.
      assertEquals("Syntaks-fejl: Mangler afsluttende \" ved pos. 7\n\t\u00bb 12 \"a b \u00ab", e.getMessage());
    }
  }
}
