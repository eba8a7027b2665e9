/**
 * Line-oriented input and output; readLn returning null ends Planner's reading loop.
 */
public interface IOSource {

  public String readLn();
  public void writeLn(String s);
}
