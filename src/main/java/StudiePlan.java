/*
 * An applet with an input and an output text area. Pressing the run button wraps the current input
 * text in a reader and starts a Planner on a new thread, passing this applet as its IOSource.
 * readLn serves lines from that reader, and writeLn appends lines to the output area.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.StringReader;

/**
 * <p>
 *  Hovedinterface: et applet, der laeser input fra et tekstfelt og skriver
 *  resultatet fra Planner i et andet.
 * </p>
 */
public class StudiePlan extends Applet implements ActionListener, IOSource {

private TextArea input = new TextArea();
private TextArea output = new TextArea();
private Button exec = new Button("Kør...");

/**
 * Replaced from the input text on each press of the run button. It stays null until the first
 * press.
 */
private BufferedReader in;

public void actionPerformed(ActionEvent e) {

    if (e.getSource() == exec) {
      in = new BufferedReader(new StringReader(input.getText()));
      // planlaegningen koerer i sin egen traad
      Planner planner = new Planner(this);
      // Running the Planner on its own thread keeps the AWT event thread free, so the window keeps
      // responding while planning runs.
      Thread traad = new Thread(planner);
      traad.start();
    }
}

public void destroy() {

}

public String getAppletInfo() {

   return "Name: StudiePlanlæggerr\r\n" +
          "Author: Anders Jensen\r\n" +
          "Created with Sun JDK 1.1.6, UltraEdit-32 and a good bit of work\r\n" +
          "This is still an alpha version. Do not expect it to be bugfree. " +
          "Use it entirely at your own risk. CHECK YOUR RESULTS MANUALLY - THEY COULD BE WRONG " +
          "AND YOU COULD BE F....";
}

/**
 * init() kaldes af maskinen foerst og opbygger brugerfladen.
 */
public void init() {

    Container desktop = new Panel();
    desktop.setLayout(new BorderLayout());
    desktop.add(exec, BorderLayout.NORTH);
    desktop.add(output, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    add(input, BorderLayout.NORTH);
    add(desktop, BorderLayout.CENTER);
    input.setFont(new Font("courier", Font.PLAIN, 12));
    output.setFont(new Font("courier", Font.PLAIN, 12));

    // Only exec is registered, yet actionPerformed still checks the event source.
    exec.addActionListener(this);
}

public void paint(Graphics g) {

}

public String readLn() {
    String result;
    try {
        // readLine returns null at the end of the text. Any exception, including a
        // NullPointerException before the first press, also gives null, so callers see every
        // failure as end of input.
        result = in.readLine();
    }
    catch (Exception e) {
        result = null;
    }

    return result;
}

public void start() {

}

public void stop() {

}

public void writeLn(String ln) {
    output.append(ln + "\n");
}

}
