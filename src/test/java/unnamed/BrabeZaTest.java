/*
 * Runs the whole MIDlet end to end on a headless 240 by 400 emulated device and checks each screen
 * change by polling which displayable is current. Every test starts with launch, then chains the
 * helpers in order (toMenu, startRound, playRound), each relying on the screen the previous one
 * left current, and presses buttons by calling pointerReleased at fixed coordinates. Score checks
 * read record 2, the same entry ScoreScreen shows. Sound checks count the audio server's sink
 * inputs through pactl.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brabeza.BrabeZa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BrabeZa in MicroEmulator's headless mode, a new MIDlet for each test, and drives it
 * through the screens' pointer methods as the host does. The sound test needs the speaker
 * stand-in (stubs/speaker.sh) running.
 */
public class BrabeZaTest {

  /**
   * Headless.main starts the named MIDlet class on the resizable device sized 240 by 400, and the
   * MIDlet is then taken from MIDletBridge, so the returned object is whichever MIDlet is current
   * once the call returns.
   */
  static BrabeZa launch() throws Exception {
    Headless.main(new String[] {"--usesystemclassloader", "--device",
        "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "400",
        "com.brabeza.BrabeZa"});
    return (BrabeZa) MIDletBridge.getCurrentMIDlet();
  }

  /**
   * Polls every 50 ms up to 200 times, about 10 seconds, and casts once the current displayable is
   * of the wanted class; fail throws an AssertionError, so the return null after it never runs.
   */
  static <T> T waitFor(BrabeZa midlet, Class<T> type) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      Object current = midlet.display.getCurrent();
      if (type.isInstance(current)) {
        return type.cast(current);
      }
      Thread.sleep(50);
    }
    fail("no " + type.getSimpleName() + ", still " + midlet.display.getCurrent());
    return null;
  }

  /** Starts the MIDlet and takes it through the sound choice and the splash to the menu. */
  static MenuScreen toMenu(BrabeZa midlet, boolean soundOn) throws Exception {
    // A release at x 90 picks sound on at y 280 or sound off at y 360; the splash then passes on
    // its own, so waiting for MenuScreen covers it.
    waitFor(midlet, OptionsScreen.class).pointerReleased(90, soundOn ? 280 : 360);
    return waitFor(midlet, MenuScreen.class);
  }

  /** Opens the round from the menu and starts it with the first release. */
  static GameScreen startRound(BrabeZa midlet, MenuScreen menu) throws Exception {
    // The menu release at (169, 345) opens the game screen, which starts the round only on a
    // further release; the 200 ms sleep gives the game thread time to start before callers use it.
    menu.pointerReleased(169, 345);
    GameScreen game = waitFor(midlet, GameScreen.class);
    game.pointerReleased(120, 200);
    Thread.sleep(200);
    return game;
  }

  /** Starts a round and waits until the crash has ended it. */
  static GameScreen playRound(BrabeZa midlet, MenuScreen menu) throws Exception {
    GameScreen game = startRound(midlet, menu);
    // The join is bounded at 5 seconds, so a round that never crashes fails the assertion instead
    // of hanging the test.
    game.gameThread.join(5000);
    assertFalse("the round never ended", game.gameThread.isAlive());
    return game;
  }

  static List<String> soundStreams() throws Exception {
    // Each output line describes one stream with its id as the first whitespace-separated field;
    // the output is read to the end before waitFor, and a nonzero exit fails with the hint
    // message.
    Process p = new ProcessBuilder("pactl", "list", "short", "sink-inputs").start();
    List<String> ids = new ArrayList<String>();
    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    for (String line; (line = in.readLine()) != null;) {
      ids.add(line.split("\\s+")[0]);
    }
    assertEquals("pactl failed: is stubs/speaker.sh running?", 0, p.waitFor());
    return ids;
  }

  /** Waits up to 5 s for count streams on the speaker other than those in before. */
  static List<String> awaitStreams(int count, List<String> before) throws Exception {
    List<String> ids = soundStreams();
    // Loops while the count is wrong or the ids equal before; with before null, equals(null) is
    // false, so only the count matters. At most 50 tries of 100 ms, and the last list is returned
    // even if unmet, leaving the caller's assertion to report it.
    for (int i = 0; i < 50 && (ids.size() != count || ids.equals(before)); i++) {
      Thread.sleep(100);
      ids = soundStreams();
    }
    return ids;
  }

  @Test
  public void logoGivesWayToOptions() throws Exception {
    BrabeZa midlet = launch();
    // Checked straight after launch, before the logo's timed switch to the options screen.
    assertTrue(midlet.display.getCurrent() instanceof LogoScreen);
    waitFor(midlet, OptionsScreen.class);
  }

  @Test
  public void soundOptionSetsSettingAndSplashLeadsToMenu() throws Exception {
    BrabeZa midlet = launch();
    waitFor(midlet, OptionsScreen.class).pointerReleased(90, 360);
    waitFor(midlet, SplashScreen.class);
    // The choice is already stored while the splash is showing.
    assertFalse(midlet.soundEnabled);
    waitFor(midlet, MenuScreen.class);
  }

  @Test
  public void menuOpensScoreInfoAboutAndExits() throws Exception {
    BrabeZa midlet = launch();
    MenuScreen menu = toMenu(midlet, true);
    // Releases at x 139, 109, 79 and 49 on y 345 open score, info, about and exit; (30, 375) falls
    // inside each back button, which for ScoreScreen spans (10, 350) to (60, 400).
    menu.pointerReleased(139, 345);
    waitFor(midlet, ScoreScreen.class).pointerReleased(30, 375);
    menu = waitFor(midlet, MenuScreen.class);
    menu.pointerReleased(109, 345);
    waitFor(midlet, InfoScreen.class).pointerReleased(30, 375);
    menu = waitFor(midlet, MenuScreen.class);
    menu.pointerReleased(79, 345);
    waitFor(midlet, AboutScreen.class).pointerReleased(30, 375);
    menu = waitFor(midlet, MenuScreen.class);
    menu.pointerReleased(49, 345);
    // Exiting swaps the MIDlet that the bridge reports; the loop waits up to 5 seconds for that.
    for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
      Thread.sleep(100);
    }
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void roundRunsToGameOverAndCornerReturnsToMenu() throws Exception {
    BrabeZa midlet = launch();
    GameScreen game = playRound(midlet, toMenu(midlet, false));
    assertTrue("the round's score is kept", midlet.recordStore.readEntry(2).score > 0);
    // The bottom-right corner release leaves a finished round for the menu.
    game.pointerReleased(230, 390);
    waitFor(midlet, MenuScreen.class);
  }

  @Test
  public void pauseFreezesRoundAndSecondClickResumes() throws Exception {
    BrabeZa midlet = launch();
    GameScreen game = startRound(midlet, toMenu(midlet, false));
    // (20, 385) toggles pause; while paused the corner release must leave the game screen in
    // place.
    game.pointerReleased(20, 385);
    Thread.sleep(300);
    assertFalse("pause stops the game loop", game.gameThread.isAlive());
    game.pointerReleased(230, 390);
    assertSame("a paused round is not over", game, midlet.display.getCurrent());
    game.pointerReleased(20, 385);
    assertTrue("play resumes the game loop", game.gameThread.isAlive());
    game.gameThread.join(5000);
    game.pointerReleased(230, 390);
    waitFor(midlet, MenuScreen.class);
  }

  @Test
  public void bestScoreIsKeptOnlyWhenHigherAndScoreScreenReadsIt() throws Exception {
    BrabeZa midlet = launch();
    toMenu(midlet, false).pointerReleased(139, 345);
    waitFor(midlet, ScoreScreen.class);
    // 20 and a repeated 30 leave the stored 30 unchanged, and 31 replaces it.
    midlet.saveScore(30);
    midlet.saveScore(20);
    midlet.saveScore(30);
    assertEquals(30, midlet.recordStore.readEntry(2).score);
    midlet.saveScore(31);
    assertEquals(31, midlet.recordStore.readEntry(2).score);
    // Rebuilding the screen gives it a new ScoreStore, so the value must come from the record
    // store.
    midlet.clearScreens();
    midlet.showScoreScreen();
    assertEquals(31, waitFor(midlet, ScoreScreen.class).scores.readEntry(2).score);
  }

  @Test
  public void soundsPlayOnlyWithSoundOn() throws Exception {
    BrabeZa midlet = launch();
    GameScreen game = startRound(midlet, toMenu(midlet, true));
    List<String> background = awaitStreams(1, null);
    assertEquals("background track plays", 1, background.size());
    for (int round = 1; round <= 2; round++) {
      game.gameThread.join(5000);
      // The crash must show as one stream whose id differs from the background's, meaning the
      // background track stopped and a new stream began.
      List<String> crash = awaitStreams(1, background);
      assertEquals("round " + round + " crash sound plays", 1, crash.size());
      assertFalse("background track ends at game over", background.equals(crash));
      game.pointerReleased(230, 390);
      // Back at the menu every stream must be gone before the second round is played.
      assertEquals(0, awaitStreams(0, null).size());
      if (round == 1) {
        game = playRound(midlet, waitFor(midlet, MenuScreen.class));
      }
    }

    // A fresh launch with sound off is sampled for as long as the game thread runs, then once more
    // after 500 ms.
    midlet = launch();
    game = startRound(midlet, toMenu(midlet, false));
    while (game.gameThread.isAlive()) {
      assertEquals("sound off plays nothing", 0, soundStreams().size());
    }
    Thread.sleep(500);
    assertEquals("sound off plays nothing", 0, soundStreams().size());
  }

  @Test
  public void exitCommandEndsMidletAndOtherCommandsAreIgnored() throws Exception {
    BrabeZa midlet = launch();
    // A Back command leaves the MIDlet running; only Exit ends it.
    midlet.commandAction(new Command("Back", Command.BACK, 1), midlet.display.getCurrent());
    assertSame(midlet, MIDletBridge.getCurrentMIDlet());
    midlet.commandAction(new Command("Exit", Command.EXIT, 1), midlet.display.getCurrent());
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void readEntryGivesEmptyRecordWhenMissingOrMalformed() throws Exception {
    launch();
    ScoreStore scores = new ScoreStore();
    // The record "nohash" is stored in the store named prit, and malformed + 1 is an id not yet
    // added; both must read back as a record with a null name and score 0.
    RecordStore store = RecordStore.openRecordStore("prit", true);
    int malformed = store.addRecord("nohash".getBytes(), 0, 6);
    for (int id : new int[] {malformed, malformed + 1}) {
      ScoreRecord record = scores.readEntry(id);
      assertNull(record.name);
      assertEquals(0, record.score);
    }
  }

  @Test
  public void scalingPicksNearestSourcePixels() throws Exception {
    BrabeZa midlet = launch();
    // Four opaque pixels 1 to 4 in a 2 by 2 image; scaled to 3 by 4, each target pixel takes
    // source column x*2/3 and row y*2/4 rounded down, giving rows 1 1 2, 1 1 2, 3 3 4, 3 3 4.
    int[] source = {0xff000001, 0xff000002, 0xff000003, 0xff000004};
    Image image = Image.createRGBImage(source, 2, 2, true);
    int[] up = new int[12];
    midlet.createScaledImage(image, 3, 4).getRGB(up, 0, 3, 0, 0, 3, 4);
    int[] expected = {1, 1, 2, 1, 1, 2, 3, 3, 4, 3, 3, 4};
    for (int i = 0; i < 12; i++) {
      assertEquals(0xff000000 | expected[i], up[i]);
    }
    // A 1 by 1 scaled sprite keeps only the top-left source pixel.
    Image canvas = Image.createImage(1, 1);
    midlet.createScaledSprite(image, 1, 1).paint(canvas.getGraphics());
    int[] down = new int[1];
    canvas.getRGB(down, 0, 1, 0, 0, 1, 1);
    assertEquals(0xff000001, down[0]);
  }

  @Test
  public void buttonHitTestsAtTheirEdges() throws Exception {
    BrabeZa midlet = launch();
    MenuScreen menu = toMenu(midlet, false);
    // (155, 345) and (169, 380) lie just outside the play button and leave selectedAction at 0;
    // (156, 379) is just inside and opens the game.
    menu.pointerReleased(155, 345);
    menu.pointerReleased(169, 380);
    assertEquals("menu edges miss", 0, menu.selectedAction);
    menu.pointerReleased(156, 379);
    assertEquals("just inside hits", 1, menu.selectedAction);
    waitFor(midlet, GameScreen.class);

    midlet = launch();
    toMenu(midlet, false).pointerReleased(109, 345);
    InfoScreen info = waitFor(midlet, InfoScreen.class);
    // The info back button must count x 65 and y 400 as inside and x 66 or y 401 as outside.
    info.pointerReleased(66, 375);
    info.pointerReleased(40, 401);
    assertSame("outside the 50 px square", info, midlet.display.getCurrent());
    info.pointerReleased(65, 400);
    waitFor(midlet, MenuScreen.class);
  }
}
