/*
 * Acts as the MIDlet that owns every screen, the shared Display, the score store, the sound flag
 * and two audio players, and moves the user between screens. The constructor shows the logo
 * screen, and each screen then calls back into the show methods here. Each show method builds its
 * screen only while that field is null, so the screens call clearScreens before they ask for the
 * next one. Sound is played and released by type code: 1 is the looping background track and 2 is
 * the crash clip. The two scaling helpers resize images by nearest-neighbour sampling for
 * full-screen backgrounds.
 */
package com.brabeza;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutScreen;
import unnamed.GameScreen;
import unnamed.InfoScreen;
import unnamed.LogoScreen;
import unnamed.MenuScreen;
import unnamed.OptionsScreen;
import unnamed.ScoreScreen;
import unnamed.ScoreStore;
import unnamed.SplashScreen;

public class BrabeZa extends MIDlet implements CommandListener {
  public LogoScreen logoScreen;
  public SplashScreen splashScreen;
  private MenuScreen menuScreen;
  private GameScreen gameScreen;
  public AboutScreen aboutScreen;
  public ScoreScreen scoreScreen;
  public OptionsScreen optionsScreen;
  /**
   * Read directly by OptionsScreen when it draws, and by playSound; while false, playSound does
   * nothing.
   */
  public boolean soundEnabled = true;
  public InfoScreen infoScreen;
  public ScoreStore recordStore;
  public Display display;
  protected Player bgPlayer;
  protected Player crashPlayer;

  /**
   * Any exception is caught and dropped, so every field assigned after the failing step stays
   * null.
   */
  public BrabeZa() {
    try {
      recordStore = new ScoreStore();
      display = Display.getDisplay(this);
      logoScreen = new LogoScreen(display, this);
      display.setCurrent(logoScreen);
      logoScreen.start();
      splashScreen = new SplashScreen(display, this);
    } catch (Exception e) {
    }
  }

  public void startApp() {
  }

  public void quit() {
    destroyApp(false);
    notifyDestroyed();
  }

  /**
   * When the field is already set, nothing happens and the display is not switched, so a caller
   * must clear the screens first to get a new screen shown.
   */
  public void showAboutScreen() {
    if (aboutScreen == null) {
      aboutScreen = new AboutScreen(display, this);
      display.setCurrent(aboutScreen);
    }
  }

  public void showScoreScreen() {
    if (scoreScreen == null) {
      scoreScreen = new ScoreScreen(display, this);
      display.setCurrent(scoreScreen);
    }
  }

  /**
   * Keeps only a higher score in store entry 2 under a fixed name: with 120 stored, saveScore(150)
   * rewrites the entry and saveScore(90) leaves it.
   */
  public void saveScore(int sc) {
    String name = "nilo";
    String score = Integer.toString(sc);
    int id = 2;
    if (recordStore.readEntry(id).score < sc) {
      recordStore.updateEntry(name, score, id);
    }
  }

  public void showInfoScreen() {
    if (infoScreen == null) {
      infoScreen = new InfoScreen(display, this);
      display.setCurrent(infoScreen);
    }
  }

  public void showMenuScreen() {
    if (menuScreen == null) {
      display = Display.getDisplay(this);
      menuScreen = new MenuScreen(display, this);
      display.setCurrent(menuScreen);
      menuScreen.start();
    }
  }

  /**
   * Display switching is left to OptionsScreen.show, after which that screen's showNotify starts
   * its draw thread.
   */
  public void showOptionsScreen() {
    if (optionsScreen == null) {
      display = Display.getDisplay(this);
      optionsScreen = new OptionsScreen(display, this);
      optionsScreen.show();
    }
  }

  public void showSplashScreen() {
    if (splashScreen == null) {
      splashScreen = new SplashScreen(display, this);
      display.setCurrent(splashScreen);
    }
    // start runs whether the screen was just built or already existed.
    splashScreen.start();
  }

  public void setSoundEnabled(boolean enabled) {
    soundEnabled = enabled;
  }

  /**
   * Drops every screen reference so the next show call constructs a new screen; the screens' own
   * loop threads are not stopped here.
   */
  public void clearScreens() {
    logoScreen = null;
    splashScreen = null;
    menuScreen = null;
    gameScreen = null;
    optionsScreen = null;
    infoScreen = null;
    aboutScreen = null;
    scoreScreen = null;
  }

  public void showGameScreen() {
    if (gameScreen == null) {
      display = Display.getDisplay(this);
      gameScreen = new GameScreen(display, this);
      gameScreen.showGame();
    }
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public void commandAction(Command c, Displayable s) {
    // Any command other than EXIT is ignored.
    if (c.getCommandType() == Command.EXIT) {
      destroyApp(true);
      notifyDestroyed();
      return;
    }
  }

  /**
   * Type 1 starts the background loop unless it is already running, and type 2 plays the crash
   * clip once; other types, or soundEnabled false, do nothing.
   */
  public void playSound(int type) {
    try {
      if (soundEnabled) {
        switch (type) {
          case 1:
            if (bgPlayer == null) {
              // Created once and kept until stopSound(1) nulls it.
              bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/race_sound.mp3")),
                  "audio/mpeg");
            }
            // A running loop is not restarted.
            if (bgPlayer.getState() != Player.STARTED) {
              // A loop count of -1 repeats the track without end.
              bgPlayer.setLoopCount(-1);
              bgPlayer.prefetch();
              bgPlayer.realize();
              bgPlayer.start();
            }
            System.out.println(" play bg sound ");
            break;
          case 2:
            // The clip starts only when no crash player exists, so repeat calls are ignored until
            // stopSound(2) releases it.
            if (crashPlayer == null) {
              crashPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Car Crash.mp3")),
                  "audio/mpeg");
              crashPlayer.setLoopCount(1);
              crashPlayer.prefetch();
              crashPlayer.realize();
              crashPlayer.start();
            }

            System.out.println("play celebrate  sound");
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      // A failure in creating or starting a player is only logged.
      System.out.println("play sound ki problem" + e);
    }
  }

  /**
   * Stops, deallocates and closes the chosen player, then nulls its field so the next playSound
   * builds a new one; a null player or unknown type does nothing.
   */
  public void stopSound(int type) {
    try {
      switch (type) {
        case 1:
          if (bgPlayer != null) {
            bgPlayer.stop();
            bgPlayer.deallocate();
            bgPlayer.close();
            bgPlayer = null;
            System.out.println("stop bg sound ");
            System.gc();
          }
          break;
        case 2:
          if (crashPlayer != null) {
            crashPlayer.stop();
            crashPlayer.deallocate();
            crashPlayer.close();
            crashPlayer = null;
            System.out.println("stop collide sound ");
            System.gc();
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      System.out.println("sound stop ki problem");
    }
  }

  public Sprite createScaledSprite(Image image, int dW, int dH) {

    int sW = image.getWidth();
    int sH = image.getHeight();

    int srcRgb[] = new int[sW * sH];
    image.getRGB(srcRgb, 0, sW, 0, 0, sW, sH);

    int dstRgb[] = new int[dW * dH];
    // Each destination pixel copies the source pixel at x*sW/dW, y*sH/dH with integer division.
    // Scaling a 100×80 image to 50×160, destination (10,3) reads source (20,1). Since x < dW and y
    // < dH, the indices stay inside the source.
    for (int y = 0; y < dH; y++) {
      int dstRow = y * dW;
      int srcRow = (y * sH / dH) * sW;
      for (int x = 0; x < dW; x++) {
        dstRgb[dstRow + x] = srcRgb[srcRow + (x * sW / dW)];
      }
    }
    // Alpha processing is on, so transparent pixels stay transparent.
    return new Sprite(Image.createRGBImage(dstRgb, dW, dH, true));
  }

  /**
   * Uses the same sampling as createScaledSprite, but returns the Image for drawImage callers.
   */
  public Image createScaledImage(Image image, int dW, int dH) {

    int sW = image.getWidth();
    int sH = image.getHeight();

    int srcRgb[] = new int[sW * sH];

    image.getRGB(srcRgb, 0, sW, 0, 0, sW, sH);

    int dstRgb[] = new int[dW * dH];
    for (int y = 0; y < dH; y++) {
      int dstRow = y * dW;
      int srcRow = (y * sH / dH) * sW;
      for (int x = 0; x < dW; x++) {
        dstRgb[dstRow + x] = srcRgb[srcRow + (x * sW / dW)];
      }
    }
    return Image.createRGBImage(dstRgb, dW, dH, true);
  }
}
