/*
 * Runs a vertical scroller: two helicopter sprites steer sideways by touch while obstacle groups
 * and background layers rise 5 pixels per frame. The loop in run calls update and then drawScene
 * about every 33 ms, and update moves everything before testing collisions, pause and game over on
 * the new positions. Before the first tap only the instruction image is drawn. The loop thread and
 * the pointer handlers share the flags started, paused, crashed, gameOver and hidden. Setting
 * hidden ends the loop, and showNotify starts a new one.
 */
package unnamed;

import com.brabeza.BrabeZa;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends GameCanvas implements Runnable {
    
    /**
     * Colors are packed 0xRRGGBB ints. bgColor fills the game-over screen, scoreColor draws its
     * score and hudColor draws the running score.
     */
    public int bgColor = 0x000000;
    public int whiteColor = 0xFFFFFF;
    public int scoreColor       = 0xFD0505;
    public int hudColor = 0x27D0D6;
    
    boolean bestReached;
    /**
     * Counts frames on which score equals the stored best. The high-score banner paints only while
     * the count is 0 to 15, so on at most 16 such frames, and this class never resets it.
     */
    int bestBlinkTimer = 0;
    
    /**
     * Stays false until the first pointer release. Until then run skips update, and drawScene
     * shows only the instruction image.
     */
    private boolean started = false;
    
    private Image gameOverImage;
    private Image pressHereImage;
    
    private Image instructionImage;
    
    private boolean gameOver = false;
    /**
     * Set by any helicopter collision. checkGameOver then raises crashTimer once per frame and
     * sets gameOver when it reaches 3.
     */
    private boolean crashed  = false;
    
    private int crashTimer   = 0;

    private Image  bgImage = null;
    /**
     * bgX is never changed in this class. bgY scrolls the tiled background from 0 toward
     * -getHeight().
     */
    int bgX, bgY;
 
    private Sprite bgLayerA;
    private Sprite bgLayerB;
    private Sprite bgLayerC;
    private Sprite bgLayerD;
    
    private Sprite highScoreBanner;
    private Sprite scoreStrip;
    
    /**
     * Layers A and B share bg1 at x 190, and C and D share bg2 at x 0. Each pair starts 2000
     * pixels apart and wraps from -2000 to 2000, so the pair keeps that spacing over a 4000-pixel
     * cycle.
     */
    int bgLayerAX = 190, bgLayerAY = 0;
    int bgLayerBX = 190, bgLayerBY = 2000;
    int bgLayerCX = 0, bgLayerCY = 0;
    int bgLayerDX = 0, bgLayerDY = 2000;
 
    /**
     * Both helicopter sprites start at (150, 100) and always receive the same moves, so they stay
     * stacked. The collision and explosion code loops over both.
     */
    private Sprite []  helicopters = new Sprite[2];
    
    private int     helicopterStartX = 150;
    private int     helicopterStartY = 100;
    
    private boolean steerRight   = false;
    
    /**
     * Each obstacle group has four sprites created at one shared start point. The X/Y pair beside
     * each group holds the position last used when a sprite of that group respawned.
     */
    private Sprite [] stonesA = new Sprite[4];
    
	private int stonesAX = 50, stonesAY = 250;  
	    
	private Sprite [] stonesB = new Sprite[4];
	private int stonesBX = 120, stonesBY = 500;

	private Sprite [] stonesC = new Sprite[4];
	private int stonesCX = 100, stonesCY = 750;
	
	/**
	 * Rocks, pebbles and hard rocks start below the screen at y 750. They move only once both
	 * their score threshold is reached and their unlock flag is set.
	 */
	private Sprite [] rocks = new Sprite[4];
	private int rocksX = 100, rocksY = 750;
	
	private Sprite [] pebbles = new Sprite[4];
	private int pebblesX = 100, pebblesY = 750;
	
	private Sprite [] hardRocks = new Sprite[4];
	private int hardRocksX = 100, hardRocksY = 750;
	    
	Random random;
	
	private Sprite pauseButton;
	private Sprite playButton;
	
	private boolean paused;
	
	/**
	 * Counts frames spent paused. updatePauseButton ends the loop when the count reaches 2.
	 */
	int pauseTimer = 0;
     
    /**
     * Set when any sprite of stonesA, stonesB or stonesC, respectively, first reaches y -40. In
     * moveObstacles they gate rocks, pebbles and hardRocks.
     */
    private boolean rocksUnlocked;
    private boolean pebblesUnlocked;
    private boolean hardRocksUnlocked;
    
    private int score = 0;
    
    private Sprite [] explosions = new Sprite[7];
    
    private BrabeZa midlet;
    private Display display;
    
    private boolean hidden;
    /**
     * Milliseconds slept after each frame.
     */
    private long frameDelay;
    
    /**
     * Written by showNotify and read by every loop. Because it is volatile, an older loop sees the
     * new thread and stops at its next check.
     */
    volatile Thread gameThread;

    /**
     * Opened here so that drawScene can read the best score from record 2 on each frame.
     */
    public ScoreStore scoreStore;
    
    public GameScreen(Display display, BrabeZa midlet) { 
        // Passing true suppresses key events for the game keys, so this screen reacts only through
        // its pointer handlers.
        super(true);

        this.display = display;
        this.midlet  = midlet;
        setFullScreenMode(true);
        
        // A 33 ms sleep per frame allows at most about 30 frames a second, and fewer once update
        // and drawing time are added.
        frameDelay = 33;
        
        random = new Random();
        
        scoreStore = new ScoreStore();

        try {
        	
        	bgImage          = Image.createImage("/bg3.png");
            instructionImage = Image.createImage("/instruction_screen.png");
            // Scaled to the full canvas so the instruction screen covers it before play starts.
            instructionImage = this.midlet.createScaledImage(instructionImage, getWidth(), getHeight());
        	bgLayerA = new Sprite(Image.createImage("/bg1.png"));
            bgLayerA.setPosition(bgLayerAX, bgLayerAY);
            bgLayerB = new Sprite(Image.createImage("/bg1.png"));
            bgLayerB.setPosition(bgLayerBX, bgLayerBY);
            bgLayerC = new Sprite(Image.createImage("/bg2.png"));
            bgLayerC.setPosition(bgLayerCX, bgLayerCY);
            bgLayerD = new Sprite(Image.createImage("/bg2.png"));
            bgLayerD.setPosition(bgLayerDX, bgLayerDY);
            
            highScoreBanner = new Sprite(Image.createImage("/high score2.png"));
            highScoreBanner.setPosition(120, 120);
            
            scoreStrip = new Sprite(Image.createImage("/strip3.png"));
            // The strip is scaled to 82x20, the size of the offscreen image it is painted into on
            // each frame.
            scoreStrip = this.midlet.createScaledSprite(Image.createImage("/strip3.png"), 82, 20);
            scoreStrip.setPosition(0, 0);
            
            gameOverImage    = Image.createImage("/Game_over.png");
            pressHereImage   = Image.createImage("/Press_here.png");
            pauseButton      = new Sprite(Image.createImage("/PAUSE2 btn.png"));
            // The pause and play buttons share (0, 370). The paused flag decides which one is
            // painted and hit-tested.
            pauseButton.setPosition(0, 370);
            playButton       = new Sprite(Image.createImage("/PLAY btn.png"));
            playButton.setPosition(0, 370);
            
            for (int k=0; k<4; k++) {
            	// The frame size splits each sheet into frames. Every obstacle starts on frame 1,
            	// and nextFrame cycles from there.
            	stonesA[k] = new Sprite(Image.createImage("/stone sprite3.png"), 32, 52);
                stonesA[k].setPosition(stonesAX, stonesAY);
                stonesA[k].setFrame(1);
            }
            
            for (int k=0; k<4; k++) {
            	stonesB[k] = new Sprite(Image.createImage("/stone sprite.png"), 45, 57);
                stonesB[k].setPosition(stonesBX, stonesBY);
                stonesB[k].setFrame(1);
            }
            
            for (int k=0; k<4; k++) {
            	stonesC[k] = new Sprite(Image.createImage("/stone sprite2.png"), 65, 32);
                stonesC[k].setPosition(stonesCX, stonesCY);
                stonesC[k].setFrame(1);
            }

            for (int k=0; k<4; k++) {
            	rocks[k] = new Sprite(Image.createImage("/rock.png"), 38, 40);
                rocks[k].setPosition(rocksX, rocksY);
                rocks[k].setFrame(1);
            }
            
            for (int k=0; k<4; k++) {
            	pebbles[k] = new Sprite(Image.createImage("/stone.png"), 20, 20);
                pebbles[k].setPosition(pebblesX, pebblesY);
                pebbles[k].setFrame(1);
            }
            
            for (int k=0; k<4; k++) {
            	hardRocks[k] = new Sprite(Image.createImage("/hardRock.png"), 40, 40);
            	hardRocks[k].setPosition(hardRocksX, hardRocksY);
            	hardRocks[k].setFrame(1);
            }
            
            for (int k=0; k<2; k++) {
            	// The sheet is split into 31x54 frames, and index 1 is the first one shown.
            	helicopters[k] = new Sprite(Image.createImage("/Untitled-3.png"), 31, 54);
                helicopters[k].setPosition(helicopterStartX, helicopterStartY);
                helicopters[k].setFrame(1);
            }
             
             for (int k = 0; k<7; k++) {
            	 // The sheet is split into 55x50 frames, and each explosion stays hidden until
            	 // spawnExplosion claims it.
            	 explosions[k] = new Sprite(Image.createImage("/13.png"), 55, 50);
            	 explosions[k].setVisible(false);
             }
            
        } catch (IOException  e) {
            e.printStackTrace();
            // A failed load leaves every sprite not yet created null.
            return; 
        }
    }
    
 
    /**
     * Each show starts a new thread. An old loop that has not yet seen hidden become true ends at
     * its next check, so only one loop runs.
     */
    protected void showNotify() {
        hidden = false;
        gameThread = new Thread(this);
        gameThread.start();
    }
    
    /**
     * Called by the platform when the canvas leaves the display, and directly by
     * updatePauseButton. Either way the loop exits at its next check.
     */
    protected void hideNotify() {
        hidden = true;
    }
    
    public void showGame() {
        display.setCurrent(this);
    }
    
    public void run() {
        
        // GameCanvas hands back an offscreen buffer here. Nothing reaches the screen until
        // flushGraphics runs at the end of drawScene.
        Graphics g = getGraphics();
        
        // Anything that sets hidden ends this loop: hideNotify, game over, or a two-frame pause.
        // Only showNotify starts it again, and the thread it starts ends any older loop.
        while (!hidden && gameThread == Thread.currentThread()) {
        	
            // Before the first tap only drawScene runs, so nothing moves and score stays 0.
            if (started) {
            
                update();
            }
            
            drawScene(g);
            
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e){
                System.out.println("First_C.run()"+e);
            }
            
        }
    }
    
    /**
     * Collision checks run after all movement, so they see this frame's positions. checkGameOver
     * runs before checkStoneCollisions, so a stone hit in frame N gives crashTimer 1 in N+1 and
     * gameOver in N+3. A wall hit is counted in its own frame and ends the game in N+2.
     */
    private void update() {
    	
        animateFrames();
            
        scrollBackground();
        
        moveHelicopterRight();
        moveHelicopterLeft();
 
        moveObstacles();
        
        checkBackgroundCollisions();
        checkGameOver();
        updatePauseButton();
        checkStoneCollisions();
        updateExplosions();
        
    }
    
    /**
     * Adds one to score on each frame and hands it to the midlet along with sound 1. Score
     * therefore counts frames: 500 is reached on the 500th update.
     */
    private void animateFrames() {
    	
    	if (started) {
    		midlet.playSound(1);
    		score++;
    		midlet.saveScore(score);
    	}
    	
    	for (int k=0; k<2; k++) {
            // nextFrame wraps from the last frame of a sheet back to frame 0.
            helicopters[k].nextFrame();
        }
        
        for (int k=0; k<4; k++) {
            stonesA[k].nextFrame();
            stonesB[k].nextFrame();
            stonesC[k].nextFrame();
            rocks[k].nextFrame();
            pebbles[k].nextFrame();
            hardRocks[k].nextFrame();
        }
        
    }
    
    /**
     * A visible explosion advances one frame per update. Once it shows index 7, the next update
     * hides it, which frees the slot for spawnExplosion.
     */
    private void updateExplosions() {
    	
    	for (int k=0; k<7; k++) {
    		if (explosions[k].isVisible()) {
    			if (explosions[k].getFrame()<7) {
    				explosions[k].nextFrame();
    			} else {
    				explosions[k].setVisible(false);
    			}
    		}

    	}

    }
    
    private void checkGameOver() {

    	// While crashed is set, sound 2 is requested on every frame and crashTimer counts up.
    	if (crashed) {
    		midlet.playSound(2);
    		crashTimer++;
    		if (crashTimer>=3) gameOver = true;
    	}

    	if (gameOver) {
    		// hidden stops run only after this frame's drawScene, so the game-over screen is drawn
    		// once and remains after the loop ends.
    		hidden = true;
    		midlet.stopSound(1);
    	}
    	
    }
    
    /**
     * Pixel-level tests of both helicopters against index i of all six groups. A group that is not
     * moving yet still sits at its start position.
     */
    private void checkStoneCollisions() {
    	
    	for (int k=0; k<2; k++) {
    		for (int i=0; i<4; i++) {
    			if (helicopters[k].collidesWith(stonesA[i], true)
    					|| helicopters[k].collidesWith(stonesB[i], true)
    					|| helicopters[k].collidesWith(stonesC[i], true)
    					|| helicopters[k].collidesWith(rocks[i], true)
    					|| helicopters[k].collidesWith(pebbles[i], true)
    					|| helicopters[k].collidesWith(hardRocks[i], true)) {
    				spawnExplosion(helicopters[k]);
    				crashed = true;
    			}
    		}
    	}

    }
    
    /**
     * Pausing does not stop update at once. The next update sets pauseTimer to 1 and the one after
     * sets it to 2 and calls hideNotify, so obstacles move for two more frames.
     */
    private void updatePauseButton() {
    	
    	if (!paused) {
    		// Resetting the count here gives a resumed game a fresh two frames at its next pause.
    		pauseTimer = 0;
    		pauseButton.setVisible(true);
    		playButton.setVisible(false);
    	} else {
    		pauseTimer++;
    		pauseButton.setVisible(false);
    		playButton.setVisible(true);
    	}
    	
    	if (pauseTimer >= 2) {
    		hideNotify();
    	}
    	
    }

    /**
     * Pixel-level tests, so only opaque pixels of the layer images count as hits.
     */
    private void checkBackgroundCollisions() {
    	
    	for (int k=0; k<2; k++) {
        	if (helicopters[k].collidesWith(bgLayerA, true)
        			|| helicopters[k].collidesWith(bgLayerB, true)
        			|| helicopters[k].collidesWith(bgLayerC, true)
        			|| helicopters[k].collidesWith(bgLayerD, true)) {
        		spawnExplosion(helicopters[k]);
        		crashed = true;
        	}
        }

    }
    
    /**
     * For each of the two helicopters, takes the first hidden slot of the seven and puts it on
     * frame 0 at that helicopter's top-left. When every slot is visible, that helicopter gets no
     * explosion.
     */
    private void spawnExplosion(Sprite spriteWhereBlowing) {
    	for (int j=0; j<2; j++) {
			for (int i=0; i<7; i++) {
				if (!explosions[i].isVisible()) {
					explosions[i].setFrame(0);
					explosions[i].setPosition(helicopters[j].getX(), helicopters[j].getY());
					explosions[i].setVisible(true);
					break;
				}
			}
		}
    }
    
    /**
     * Every stones group rises 5 pixels per frame. stonesA starts at y 250 and reaches -40 after
     * 58 frames, stonesB after 108 and stonesC after 158. Their unlock flags are therefore set
     * well before the scores 500, 800 and 1000 let rocks, pebbles and hardRocks move.
     */
    private void moveObstacles() {
    	
        for (int k =0; k < 4; k++) {
        	stonesA[k].move(0, -5);
        	stonesB[k].move(0, -5);
        	stonesC[k].move(0, -5);
        	if (score >= 500 && rocksUnlocked) rocks[k].move(0, -5);
        	if (score >= 800 && pebblesUnlocked) pebbles[k].move(0, -5);
        	if (score >= 1000 && hardRocksUnlocked) hardRocks[k].move(0, -5);
        	
        	// Only the sprite at index 1 is moved back to y 600. The unlock flag is set when a
        	// sprite at any index reaches -40.
        	if (stonesA[k].getY() <= -40) {
        		if (k == 1) {
        			// nextInt(140) gives 0 to 139, so x falls between 30 and 169. For example, 0
        			// gives 30 and 139 gives 169.
        			stonesAX = random.nextInt(140) + 30;
        			stonesAY = 600;
        			stonesA[k].setPosition(stonesAX, stonesAY);
        		}
        		rocksUnlocked = true;
        	}
        	
        	if (stonesB[k].getY() <= -40) {
        		if (k == 1) {
        			stonesBX = random.nextInt(140) + 30;
        			stonesBY = 600;
        			stonesB[k].setPosition(stonesBX, stonesBY);
        		}
        		pebblesUnlocked = true;
        	}
        	
        	if (stonesC[k].getY() <= -40) {
        		if (k == 1) {
        			stonesCX = random.nextInt(140) + 30;
        			stonesCY = 600;
        			stonesC[k].setPosition(stonesCX, stonesCY);
        		}
        		hardRocksUnlocked = true;
        	}
        	

        	// The later groups respawn the same way but set no flag.
        	if (rocks[k].getY() <= -40) {
        		if (k == 1) {
        			rocksX = random.nextInt(140) + 30;
        			rocksY = 600;
        			rocks[k].setPosition(rocksX, rocksY);
        		}

        	}
        	
        	if (pebbles[k].getY() <= -40) {
        		if (k == 1) {
        			pebblesX = random.nextInt(140) + 30;
        			pebblesY = 600;
        			pebbles[k].setPosition(pebblesX, pebblesY);
        		}

        	}
        	
        	if (hardRocks[k].getY() <= -40) {
        		if (k == 1) {
        			hardRocksX = random.nextInt(140) + 30;
        			hardRocksY = 600;
        			hardRocks[k].setPosition(hardRocksX, hardRocksY);
        		}

        	}

        }
        
    }
    
    /**
     * Exactly one of the two steering methods moves the helicopters on each frame. They drift left
     * 5 pixels a frame unless the pointer is held down.
     */
    private void moveHelicopterRight() {
        
        for (int k=0; k<2;k++) {
            if (steerRight) {
                helicopters[k].move(5, 0);
            }
        }
        
    }
    
    /**
     * Moves the helicopters left 5 pixels whenever steerRight is false.
     */
    private void moveHelicopterLeft() {
        
        for (int k=0; k<2;k++) {
            if (!steerRight) {
                helicopters[k].move(-5, 0);
            }
        }
        
    }
    
    
    /**
     * bgY and all four layers rise 5 pixels per frame.
     */
    public void scrollBackground() {
        
        bgY-=5;
        
        // Only the bgY reset depends on this test, and the layer updates below run every frame. On
        // a 320-pixel canvas bgY returns to 0 after 64 frames.
        if (bgY == -getHeight())
            bgY = 0;
            
            bgLayerAY -= 5;
            bgLayerA.setPosition(bgLayerAX, bgLayerAY);
            bgLayerBY -= 5;
            bgLayerB.setPosition(bgLayerBX, bgLayerBY);
            // The wrap runs after setPosition, so a layer is drawn at -2000 for one frame and at
            // 1995 on the next.
            if (bgLayerAY == -2000) bgLayerAY = 2000;
            if (bgLayerBY == -2000) bgLayerBY = 2000;
            bgLayerCY -= 5;
            bgLayerC.setPosition(bgLayerCX, bgLayerCY);
            bgLayerDY -= 5;
            bgLayerD.setPosition(bgLayerDX, bgLayerDY);
            if (bgLayerCY == -2000) bgLayerCY = 2000;
            if (bgLayerDY == -2000) bgLayerDY = 2000;
        
    }

    /**
     * Holding any point on the canvas steers right.
     */
    protected void pointerPressed(int x, int y){
            steerRight = true;
    }
    
    /**
     * Handles the tap in a fixed order: stop steering, then the game-over return area, pause, play
     * and start.
     */
    protected void pointerReleased(int x, int y){
            steerRight = false;
            
            
            
            // The return area is the 60x60 square at the bottom-right corner. On a 240x320 canvas
            // that is x 180 to 240 and y 260 to 320.
            if (gameOver)
            if (x >= getWidth()-60 && x <= getWidth() &&
                            y >= getHeight()-60 && y <= getHeight()) {
                midlet.stopSound(2);
                midlet.clearScreens();
                midlet.showMenuScreen();
            }
            
            // 40x40 hit box from the button's top-left corner.
            if (x >= pauseButton.getX() && x <= pauseButton.getX()+40 &&
            		y >= pauseButton.getY() && y <= pauseButton.getY()+40 &&
            		paused == false && pauseButton.isVisible() == true) paused = true;
            
            // The play button becomes visible only at the next updatePauseButton, so the tap that
            // pauses cannot also resume here. Resuming calls showNotify, which starts a new loop
            // thread, and any loop still running ends because gameThread no longer matches it.
            if (x >= playButton.getX() && x <= playButton.getX()+40 &&
            		y >= playButton.getY() && y <= playButton.getY()+40 &&
            		paused == true && playButton.isVisible() == true) {
            	paused = false;
            	showNotify();
            }
            
            // The first release anywhere on the canvas starts play.
            if (!started) started = true;
      }
    
    private void drawScene(Graphics g) {
        
    	if (!started) {
    			
                // bgY is still 0 here because scrollBackground runs only after the start. The
                // instruction image is therefore drawn at 0 and again one screen below.
                g.drawImage(instructionImage, bgX, bgY, Graphics.TOP|Graphics.LEFT);
                g.drawImage(instructionImage, bgX, bgY+getHeight(), Graphics.TOP|Graphics.LEFT);                      
        }
            
        if (started) {
        	
        		// Two copies one screen apart tile the background as bgY moves from 0 toward
        		// -getHeight().
        		g.drawImage(bgImage, bgX, bgY, Graphics.TOP|Graphics.LEFT);
                g.drawImage(bgImage, bgX, bgY+getHeight(), Graphics.TOP|Graphics.LEFT);
                
                bgLayerA.paint(g);
                bgLayerB.paint(g);
                bgLayerC.paint(g);
                bgLayerD.paint(g);
                
                for (int k=0; k<4; k++) {
                	stonesA[k].paint(g);
                	stonesB[k].paint(g);
                	stonesC[k].paint(g);
                	rocks[k].paint(g);
                	pebbles[k].paint(g);
                	hardRocks[k].paint(g);
                }
                
                if (paused == false) pauseButton.paint(g);
                if (paused == true) playButton.paint(g);
                
                for (int k=0; k<2; k++) {
                	helicopters[k].paint(g);
                }

                // An offscreen image is allocated every frame. The score is drawn onto the strip
                // and then blitted rotated by 90 degrees.
                Image scoreImg = Image.createImage(82, 20);
                Graphics imgGraphics = scoreImg.getGraphics();
                scoreStrip.paint(imgGraphics);
                imgGraphics.setColor(hudColor);
				imgGraphics.drawString(Integer.toString(score), 10, 0, Graphics.TOP|Graphics.LEFT);
				// Rotated, the 82x20 strip becomes 20 wide and 82 tall. Anchor 0 is treated as
				// top-left, so the strip covers x 220 to 240 and y -1 to 81.
				g.drawRegion(scoreImg, 0, 0, 82, 20, Sprite.TRANS_ROT90, 220, -1, 0);
                
                for (int k=0; k<7; k++) {
                	explosions[k].paint(g);
                }
                
                // Reads record id 2, which ScoreStore seeds when the store holds fewer than two
                // records. A failed read returns a record with score 0.
                int best = this.scoreStore.readEntry(2).score;
                
                // While score equals best, the banner blinks on only for the first 16 counted
                // frames.
                if (score == best) {
                	bestReached = true;
                	if (bestBlinkTimer >= 0 && bestBlinkTimer <= 15) {
                		highScoreBanner.paint(g);
                	}
                	if (bestReached) bestBlinkTimer++;
                }
                
                
                
                // Covers the finished scene with bgColor, then draws the game-over picture, the
                // return prompt and the rotated score.
                if (gameOver) {
                	
                	g.setColor(bgColor);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    
                    Image banner = Image.createImage(100, 20);
                    Graphics bannerGraphics = banner.getGraphics();
                    
                    
                    g.drawImage(gameOverImage, 50, 90, Graphics.TOP|Graphics.LEFT);
                    g.drawImage(pressHereImage, 200, getHeight()-50, Graphics.TOP|Graphics.LEFT);
                    bannerGraphics.setColor(0x00, 0x00, 0x00); //Black color
                    // The fill uses the canvas size but is clipped to the 100x20 banner.
                    bannerGraphics.fillRect(0, 0, getWidth(), getHeight());
                    bannerGraphics.setColor(scoreColor); //RED 
                    bannerGraphics.drawString("    Score " + score, 0, 0, Graphics.TOP|Graphics.LEFT);
                    // The score banner is rotated by 90 degrees.
                    g.drawRegion(banner, 0, 0, 100, 20, Sprite.TRANS_ROT90, 52, 190, Graphics.VCENTER|Graphics.RIGHT);
                   
                }

                
            }
        
        // Copies the offscreen buffer to the display, so everything drawn above appears together.
        flushGraphics();
    }
    
    
}
