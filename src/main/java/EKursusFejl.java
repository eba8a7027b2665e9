/**
 * Checked exception; the no-argument form supplies a fixed default message.
 */
public class EKursusFejl extends Exception {

  public EKursusFejl() {
    super("Forudsaetningsfejl");
  }

  public EKursusFejl(String msg) {
    super(msg);
  }
}
