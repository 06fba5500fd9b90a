/*
 * Shows a scaled info picture on a full-screen canvas with one back button. Both images load once
 * in the constructor, and a load failure is only printed, which leaves them null. Releasing the
 * pointer over the button asks the midlet to clear its screens and show the menu.
 */
package unnamed;

import com.brabeza.BrabeZa;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InfoScreen extends Canvas {

    
    BrabeZa midlet;
    private Sprite [] backButton = new Sprite[1];
    Image infoImage;
    
    public InfoScreen(Display display, BrabeZa midlet) {
        
        this.midlet = midlet;
        setFullScreenMode(true);
        
        try {
        	infoImage = Image.createImage("/info_screen.png");
        	infoImage = this.midlet.createScaledImage(infoImage, getWidth(), getHeight());
            backButton[0] = new Sprite(Image.createImage("/back btn.png"));
            // The button sits 15 pixels from the left and 50 above the bottom edge. On a
            // 320-pixel-high canvas its top is at y 270.
            backButton[0].setPosition(15, getHeight()-50);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    protected void pointerPressed(int x, int y){
        
    }
    
    protected void pointerReleased(int x, int y){
        // The hit box is a fixed 50x50 square measured from the sprite's top-left. For a button at
        // (15, 270) it accepts x 15 to 65 and y 270 to 320.
        if (x >= backButton[0].getX() && x <= backButton[0].getX()+50 &&
            y >= backButton[0].getY() && y <= backButton[0].getY()+50) {
            midlet.clearScreens();
            midlet.showMenuScreen();
            }
        
    }
    
    protected void paint(Graphics g) {
    	
    	g.drawImage(infoImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
        for (int k=0;k<1;k++) {
            backButton[k].paint(g);
        }

    }
    
}
