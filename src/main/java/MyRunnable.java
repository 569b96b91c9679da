/**
 * Holds a JGraph given at construction; run() does nothing.
 */
public class MyRunnable implements Runnable {

  private JGraph gui;

  public MyRunnable(JGraph gui) {
    this.gui = gui;
  }

  public void run() {

  }

  public JGraph getMyGUI() {
    return gui;
  }
  
}
