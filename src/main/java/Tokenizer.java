/*
 * Splits one line into tokens, tokenizing eagerly in the constructor. Whitespace separates words,
 * and double quotes group text that contains spaces. Each token that parses as an integer is
 * stored as an Integer, and every other token as a String. Callers then step through the tokens
 * with a cursor, peeking at the next token's type before taking it.
 */
import java.util.Vector;

/**
 * <p>
 * Hjaelperutility der tokenizer en streng i heltal eller ord.
 * </p>
 */
class Tokenizer {
public static final int NONE = 0;
public static final int INT = 1;
public static final int STR = 2;

public static final char QUOTE = '\"';

private Vector tokens;
/**
 * The cursor into tokens, advanced only by nextToken.
 */
private int pos = 0;
private String ln;

public Tokenizer(String tokenizeLn) throws ESyntaks {
  ln = tokenizeLn;
  tokens = tokenizeString(ln);
}

public Vector getAllTokens() {
  return tokens;
}

public String getLn() {
  return ln;
}

public int getNextTokenType() {
  if (pos < tokens.size()) {
    // Peeks at the type of the current token without moving the cursor.
    return tokens.elementAt(pos) instanceof Integer ? INT : STR;
  }
  else return NONE;
}

public boolean hasMoreTokens() {
  if (pos < tokens.size()) {
    return true;
  }
  else return false;
}

public Object nextToken() {
  if (pos < tokens.size()) {
    return tokens.elementAt(pos++);
  }
  else return null;
}

public String toString() {
  return ""+tokens;
}

public static Vector tokenizeString(String ln) throws ESyntaks {
  int i = 0;
  Vector tokens = new Vector(10);

  while (i < ln.length()) {
    // Spring alle whitespaces over
    while (i < ln.length() && Character.isWhitespace(ln.charAt(i))) i++;

    // Find hele ordet
    String token = "";

    // Afsluttende whitespace giver ikke et tomt ord
    if (i < ln.length()) {
      // For example, 12 "a b" x gives [12, "a b", "x"], where 12 is an Integer.
      switch (ln.charAt(i)) {
        case QUOTE: {
          // LAES ALT INDTIL det afsluttende anfoerselstegn
          i++;

          while ((i < ln.length()) && (ln.charAt(i) != QUOTE)) {
            token += ln.charAt(i++);
          }

          // If the text ends before a closing quote, ESyntaks is thrown and the reported position
          // equals the line length.
          if ((i >= ln.length()) || (ln.charAt(i) != QUOTE)) {
                throw new ESyntaks("Mangler afsluttende \" ved pos. " + i,ln);
          }
          else {
            i++;
          }

          break;
        }
        default: {
          while (i < ln.length() && !Character.isWhitespace(ln.charAt(i))) {
            token += ln.charAt(i++);
          }
        }
      }

      // Heltal gemmes som Integer, alt andet som String
      try {
        // Quoted tokens are converted too, so "42" becomes the Integer 42. An empty pair of quotes
        // fails to parse and is kept as an empty String.
        tokens.addElement(new Integer(token));
      }
      catch (Exception e) {
        tokens.addElement(token);
      }
    }
  }

  return tokens;
}
}
