/*
 * Draws the scaled menu background and five button images from a loop thread, and turns touch
 * releases into screen changes. A release inside a button records its action code and schedules a
 * MenuActionTask for 500 ms later. When that task fires, onSelectionTimer runs the action, which
 * stops the menu, clears the midlet's screens, and asks for the chosen screen or quits. The loop
 * runs while running is set and the canvas is not paused, and start must be called to create the
 * thread.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MenuScreen extends GameCanvas implements Runnable {
  Sprite[] playButton = new Sprite[2];
  Sprite[] scoreButton = new Sprite[2];
  Sprite[] infoButton = new Sprite[2];
  Sprite[] aboutButton = new Sprite[2];
  Sprite[] exitButton = new Sprite[2];
  int frameCount = 0;
  Thread loopThread;
  int screenHeight = getHeight();
  Sprite background;
  volatile boolean running;
  Graphics graphics;
  com.brabeza.BrabeZa midlet;
  Display display;
  /**
   * 0 while no button is chosen; set once to 1, 2, 4, 5 or 6 and never reset here, so only the
   * first hit on an instance counts.
   */
  int selectedAction = 0;
  private boolean paused;
  private Timer selectionTimer;

  public MenuScreen(Display display, com.brabeza.BrabeZa midlet) {
    super(true);
    this.midlet = midlet;
    this.display = display;
    setFullScreenMode(true);

    try {
      background = new Sprite(Image.createImage("/menu_screen.png"));
      background = this.midlet.createScaledSprite(Image.createImage("/menu_screen.png"), getWidth(),
          getHeight());
      playButton[0] = new Sprite(Image.createImage("/Play.png"));
      // All buttons share y = height - 90 and sit 30 pixels apart, from x 35 to x 155.
      playButton[0].setPosition(155, getHeight() - 90);

      scoreButton[0] = new Sprite(Image.createImage("/Score.png"));
      scoreButton[0].setPosition(125, getHeight() - 90);

      infoButton[0] = new Sprite(Image.createImage("/Info.png"));
      infoButton[0].setPosition(95, getHeight() - 90);

      aboutButton[0] = new Sprite(Image.createImage("/About.png"));
      aboutButton[0].setPosition(65, getHeight() - 90);

      exitButton[0] = new Sprite(Image.createImage("/Exit.png"));
      exitButton[0].setPosition(35, getHeight() - 90);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  protected void showNotify() {
  }

  protected void hideNotify() {
    // Clearing running ends the draw loop on its next check once another screen covers the canvas.
    paused = true;
    if (paused)
      running = false;
  }

  public void run() {
    graphics = getGraphics();
    while (running && !paused) {
      drawMenu(graphics);
      frameCount++;
      // frameCount cycles through 0 to 19.
      if (frameCount == 20)
        frameCount = 0;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private void drawMenu(Graphics g) {
    g.setColor(0x66dd0a);
    g.fillRect(0, 0, getWidth(), getHeight());

    background.paint(g);

    // Only index 0 of each button array is loaded and painted.
    for (int i = 0; i < 1; i++) {
      playButton[i].paint(g);
      scoreButton[i].paint(g);
      infoButton[i].paint(g);
      aboutButton[i].paint(g);
      exitButton[i].paint(g);
    }
    flushGraphics();
  }

  protected void pointerPressed(int x, int y) {
    // Clears paused; showNotify is empty here, and only start sets running.
    if (paused) {
      paused = false;
      showNotify();
    }
  }

  protected void pointerReleased(int x, int y) {
    // Buttons are tested in this order, and the first hit sets selectedAction, so later tests fail
    // the zero check.
    selectButton(playButton, 1, x, y);
    selectButton(scoreButton, 2, x, y);
    selectButton(infoButton, 4, x, y);
    selectButton(aboutButton, 5, x, y);
    selectButton(exitButton, 6, x, y);
  }

  public void selectButton(Sprite[] button, int num, int x, int y) {

    // The bounds are strict, so a touch exactly on a button's edge misses it.
    if (x > button[0].getX()
        && x < button[0].getX() + button[0].getWidth()
        && y > button[0].getY()
        && y < button[0].getY() + button[0].getHeight()
        && selectedAction == 0) {
      selectedAction = num;
      selectionTimer = new Timer();
      // After the 500 ms delay, the action runs on the timer's thread.
      selectionTimer.schedule(new MenuActionTask(this), 500);
    }
  }

  private void runSelected() {
    // The codes match those passed in pointerReleased; any other value does nothing.
    switch (selectedAction) {
      case 1:
        openGame();
        break;
      case 2:
        openScore();
        break;
      case 4:
        openInfo();
        break;
      case 5:
        openAbout();
        break;
      case 6:
        exitGame();
        break;
    }
  }

  private void exitGame() {
    stopMenu();
    midlet.quit();

  }

  /**
   * Ends the draw loop and the selection timer's thread, and nulls the midlet's screens before the
   * next show call, so that call builds a new screen.
   */
  private void stopMenu() {
    running = false;
    selectionTimer.cancel();
    midlet.clearScreens();
  }

  private void openAbout() {
    stopMenu();
    midlet.showAboutScreen();
  }

  private void openInfo() {
    stopMenu();
    midlet.showInfoScreen();
  }

  private void openScore() {
    stopMenu();
    midlet.showScoreScreen();
  }

  private void openGame() {
    stopMenu();

    midlet.showGameScreen();
  }

  public void start() {
    // running must be true before the thread starts, or run returns at once.
    running = true;
    loopThread = new Thread(this);
    loopThread.start();
  }

  static void onSelectionTimer(MenuScreen ms) {
    ms.runSelected();
  }
}
