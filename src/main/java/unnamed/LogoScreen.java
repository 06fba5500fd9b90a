/*
 * Shows a centred logo on a full-screen canvas from its own thread, then hands off to the options
 * screen. Each 30 ms pass redraws the logo and advances frameCount. holdCount rises every second
 * frame, and when it reaches 7 the thread stops the screen, clears the midlet's screens and asks
 * for the options screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class LogoScreen extends GameCanvas implements Runnable {

  int frameCount = 0;
  int frameIndex;
  int frameDivisor = 2;
  private int holdCount;
  Thread loopThread;
  private Display display;
  private com.brabeza.BrabeZa midlet;
  boolean stopped;
  private Image logoImage = null;

  public LogoScreen(Display display, com.brabeza.BrabeZa midlet) {
    super(true);
    this.display = display;
    this.midlet = midlet;
    setFullScreenMode(true);
    holdCount = 0;
    try {
      logoImage = Image.createImage("/New_logo.png");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  protected void drawLogo(Graphics g) {
    g.setColor(0xffffff);
    if (logoImage != null) {
      g.setColor(0xffffff);
      g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    flushGraphics();
  }

  public void start() {
    display.setCurrent(this);
    stopped = false;
    loopThread = new Thread(this);
    loopThread.start();
  }

  /**
   * Sets the flag that run checks, so the loop ends after its current pass.
   */
  public void stop() {
    stopped = true;
    midlet.clearScreens();
  }

  public void run() {
    Graphics g = getGraphics();
    while (!stopped) {
      frameCount++;
      // With frameDivisor 2, holdCount reaches 7 at frame 14, so the logo stays for about 14
      // sleeps of 30 ms plus drawing time.
      frameIndex = frameCount % frameDivisor;
      if (frameIndex == 0) {
        holdCount++;
      }
      drawLogo(g);
      finishLogo();
      try {
        Thread.sleep(30);
      } catch (InterruptedException ex) {
      }
    }
  }

  private void finishLogo() {
    if (holdCount >= 7) {
      stop();
      midlet.showOptionsScreen();
    }
  }
}
