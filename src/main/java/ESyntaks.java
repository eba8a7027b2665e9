/**
 * Checked exception that prefixes messages with a syntax-error label, optionally quoting the
 * offending line.
 */
public class ESyntaks extends Exception {

  public ESyntaks() {
    super("Syntaks-fejl!");
  }

  public ESyntaks(String msg) {
    super("Syntaks-fejl: "+msg);
  }

  public ESyntaks(String msg, String line) {
    super("Syntaks-fejl: "+msg+"\n\t\u00bb "+line+" \u00ab");
  }
}
