/*
 * Lets the user switch sound on or off over the menu background, then moves on to the splash
 * screen. show makes the canvas current, and showNotify then starts a 30 ms loop thread that draws
 * and counts. A release inside the on or off hit box sets the midlet's sound flag and marks the
 * screen touched. From then on each frame adds an idle tick, and on the sixth tick returnToMenu
 * clears the screens and asks the midlet for the splash screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class OptionsScreen extends GameCanvas implements Runnable {
  Image background;
  private Sprite[] buttons = new Sprite[4];
  /**
   * Starts true, so no loop runs until showNotify.
   */
  boolean stopped = true;
  int idleTicks;
  int frameCount;
  private boolean touched;
  private Display display;
  private com.brabeza.BrabeZa midlet;
  /**
   * Both flags are refreshed from midlet.soundEnabled at the end of each draw, and they decide
   * whether the on and off images are painted on the next frame.
   */
  boolean showOffButton;
  boolean showOnButton;
  Thread loopThread;
  private boolean paused;

  public OptionsScreen(Display display, com.brabeza.BrabeZa midlet) {
    super(true);
    this.display = display;
    this.midlet = midlet;
    setFullScreenMode(true);
    try {

      background = Image.createImage("/menu_screen.png");
      background = this.midlet.createScaledImage(background, getWidth(), getHeight());

      buttons[0] = new Sprite(Image.createImage("/on.png"));
      buttons[0].setPosition(65, getHeight() - 150);

      buttons[0].setVisible(true);
      buttons[1] = new Sprite(Image.createImage("/off.png"));
      buttons[1].setPosition(65, getHeight() - 70);

      buttons[1].setVisible(true);
      buttons[2] = new Sprite(Image.createImage("/Sound.png"));
      buttons[2].setPosition(125, getHeight() - 90);
      buttons[2].setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts a new loop thread each time the canvas becomes visible, including when pointerPressed
   * calls it after a pause.
   */
  protected void showNotify() {
    stopped = false;
    loopThread = new Thread(this);
    loopThread.start();
  }

  public void show() {
    display.setCurrent(this);
  }

  protected void hideNotify() {
    paused = true;
    if (paused) {
      stopped = true;
    }
  }

  public void run() {

    Graphics g = getGraphics();
    while (!stopped && !paused) {
      if (touched) {
        idleTicks++;
      }
      frameCount++;
      if (frameCount == 20) {
        frameCount = 0;
      }
      checkIdle();
      drawOptions(g);
      try {
        Thread.sleep(30);
      } catch (InterruptedException ex) {
      }
    }
  }

  private void checkIdle() {
    // The count rises once per frame after a tap, so the screen leaves on the sixth frame, roughly
    // 180 ms plus drawing time.
    if (idleTicks > 5) {
      returnToMenu();
    }
  }

  public void drawOptions(Graphics g) {
    g.setColor(0xffffff);
    g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    buttons[2].paint(g);

    // Both branches paint both images. On the first frame both flags are still false, so only the
    // sound label shows until the flags are set below.
    if (showOnButton) {
      showOffButton = false;
      buttons[0].paint(g);
      buttons[1].paint(g);
    }
    if (showOffButton) {
      showOnButton = false;
      buttons[0].paint(g);
      buttons[1].paint(g);
    }
    if (midlet.soundEnabled) {
      showOnButton = true;
      showOffButton = false;
    }
    if (!midlet.soundEnabled) {
      showOffButton = true;
      showOnButton = false;
    }
    flushGraphics();
  }

  public void pointerPressed(int x, int y) {
    System.out.println("x" + x + "y" + y);
    if (paused) {
      paused = false;
      showNotify();
    }
  }

  protected void pointerReleased(int x, int y) {
    // Each hit box spans x-10 to x+50 and y-10 to y+85 around its image position. The on box
    // covers height-160 to height-65 and the off box covers height-80 to height+15. A tap at
    // height-70 matches both, and sound ends off because the off test runs second.
    if (x >= buttons[0].getX() - 10
        && x <= buttons[0].getX() + 50
        && y >= buttons[0].getY() - 10
        && y <= buttons[0].getY() + 85) {
      midlet.setSoundEnabled(true);
      touched = true;
    }

    if (x >= buttons[1].getX() - 10
        && x <= buttons[1].getX() + 50
        && y >= buttons[1].getY() - 10
        && y <= buttons[1].getY() + 85) {
      midlet.setSoundEnabled(false);
      touched = true;
    }
  }

  public void returnToMenu() {
    // Called from the loop thread: setting stopped ends that loop after this pass, and
    // clearScreens lets showSplashScreen build a new splash.
    idleTicks = 0;
    stopped = true;
    midlet.clearScreens();
    midlet.showSplashScreen();
  }
}
