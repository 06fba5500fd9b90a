/*
 * Shows the best score over a scaled menu picture, with a back button that returns to the menu.
 * The constructor opens a ScoreStore and loads the images once. Each paint reads record 2 and
 * draws it into an offscreen strip, which is then rotated onto the canvas. Releasing the pointer
 * inside the button's 50x50 box clears the screens and shows the menu.
 */
package unnamed;

import com.brabeza.BrabeZa;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScoreScreen extends Canvas {
    
    public BrabeZa midlet;
    ScoreStore scores;
    Image menuImage;
    private Sprite [] backButton = new Sprite[1];
    
    public ScoreScreen(Display display, BrabeZa midlet) {
        
        this.midlet = midlet;
        setFullScreenMode(true);
        try {
            // Building a ScoreStore here seeds the shared store's two records if they are missing.
            scores = new ScoreStore();
            menuImage = Image.createImage("/menu_screen.png");
            menuImage = this.midlet.createScaledImage(menuImage, getWidth(), getHeight());
            backButton[0] = new Sprite(Image.createImage("/back btn.png"));
            // The back button sits 10 pixels from the left and 50 above the bottom edge.
            backButton[0].setPosition(10, getHeight()-50);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void pointerPressed(int x, int y){
        
    }
    
    protected void pointerReleased(int x, int y){
        if (x >= backButton[0].getX() && x <= backButton[0].getX()+50 &&
                        y >= backButton[0].getY() && y <= backButton[0].getY()+50) {
                        midlet.clearScreens();
                        midlet.showMenuScreen();
                        }
        
    }
    
    protected void paint(Graphics g) {
        
    	g.setColor(0x33, 0x99, 0x99);
        
        g.drawImage(menuImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		//Place back button
        for (int k=0;k<1;k++) {
            backButton[k].paint(g);
        }
        
        g.setColor(0x00, 0x00, 0x00);
        
        // Read on every paint, so a score saved since the last paint is shown. A failed read shows
        // 0.
        int best = this.scores.readEntry(2).score;
        
        // A new 200x20 offscreen strip is built on each paint and drawn with the rotation below.
        Image highestScore = Image.createImage(200, 20);
        Graphics highScoreGraphics = highestScore.getGraphics();
    	highScoreGraphics.setColor(0xAD, 0xE9, 0xF4); /*BACKGROUND*/
    	// The fill uses the canvas size but is clipped to the 200x20 strip.
    	highScoreGraphics.fillRect(0, 0, getWidth(), getHeight());
    	highScoreGraphics.setColor(0xD8, 0x00, 0x01);
    	// The leading spaces push the text right within the strip.
    	highScoreGraphics.drawString("    Best Score: " + best, 0, 0, Graphics.TOP|Graphics.LEFT);
    	// The strip is rotated by 90 degrees and placed 55 pixels above the bottom edge.
    	g.drawRegion(highestScore, 0, 0, 200, 20, Sprite.TRANS_ROT90, 100, getHeight()-55, Graphics.VCENTER|Graphics.RIGHT);

    }
    
}
