/*
 * Shows a full-screen scaled splash image for three seconds, then hands off to the menu. start
 * makes the canvas current and starts a 30 ms redraw thread, and showNotify schedules a TickTask
 * 3000 ms after the canvas is shown. finishSplash ends the loop, cancels the timer, clears the
 * midlet's screens and asks for the menu screen.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashScreen extends GameCanvas implements Runnable {

  private Timer timer = new Timer();
  private Sprite[] sprites = new Sprite[2];
  private Display display;
  private com.brabeza.BrabeZa midlet;
  volatile boolean stopped;
  int frameCount = 0;

  public SplashScreen(Display display, com.brabeza.BrabeZa midlet) {
    super(true);
    this.display = display;
    this.midlet = midlet;
    setFullScreenMode(true);

    try {
      sprites[0] = new Sprite(Image.createImage("/splash_screen.png"));
      // Scaled to the canvas size after full-screen mode is set, so it covers the whole screen.
      sprites[0] = this.midlet.createScaledSprite(Image.createImage("/splash_screen.png"), getWidth(),
          getHeight());
    } catch (IOException ex) {
      System.err.println("our of memory to load Menu Backgroud");
    }
  }

  protected void drawSplash(Graphics g) {
    sprites[0].paint(g);
    flushGraphics();
  }

  private void finishSplash() {
    stop();
    midlet.showMenuScreen();
  }

  protected void showNotify() {
    timer.schedule(new TickTask(this), 3000);
  }

  public void start() {
    display.setCurrent(this);
    stopped = false;
    new Thread(this).start();
  }

  public void stop() {
    stopped = true;
    // A cancelled Timer accepts no more tasks, so a stopped instance is not reused; the next show
    // call builds a fresh screen after clearScreens.
    timer.cancel();
    midlet.clearScreens();
  }

  public void run() {
    Graphics g = getGraphics();
    while (!stopped) {
      drawSplash(g);

      frameCount++;
      if (frameCount == 20) {
        frameCount = 0;
      }
      try {
        Thread.sleep(30);
      } catch (InterruptedException ex) {
      }
    }
  }

  /**
   * A static entry point that runs finishSplash for the given splash screen.
   */
  static void onTimerExpired(SplashScreen ss) {
    ss.finishSplash();
  }
}
