import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <p>
 * Stand-in for the applet viewer (the host a browser would give): it runs the real StudiePlan in
 * an AWT Frame and does the host's part of the applet life cycle, nothing more.
 * </p>
 * Start after the build: java -cp target/classes stubs/AppletViewer.java
 */
public class AppletViewer {

public static void main(String[] args) {
  final StudiePlan applet = new StudiePlan();
  final Frame frame = new Frame("StudiePlan");

  frame.add(applet);
  frame.setSize(800, 600);
  applet.init();
  applet.start();

  // Lukning af vinduet stopper og nedlaegger appletten
  frame.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      applet.stop();
      applet.destroy();
      frame.dispose();
      System.exit(0);
    }
  });

  frame.setVisible(true);
}
}
