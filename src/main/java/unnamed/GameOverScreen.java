package unnamed;

import game.UniCornDesh;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * End screen; the level chooses where a tap outside the button goes: 1 restarts level 1, 2 restarts
 * level 2.
 */
public class GameOverScreen extends Canvas {
	Timer timer = new Timer();
	Sprite background;
	Sprite clickArea;
	UniCornDesh midlet;
	int level;
	int score;
	public GameOverScreen(UniCornDesh m, int level, int score) {
		midlet = m;
		this.level = level;
		this.score = score;
		try {
			background = new Sprite(javax.microedition.lcdui.Image.createImage(GameResources.tryAgainBackground));
			background.setPosition(0, 0);
			clickArea = new Sprite(javax.microedition.lcdui.Image.createImage(GameResources.cancelButtonImage));
			// Placed so the button's bottom edge sits on the bottom of the canvas.
			clickArea.setPosition(0, this.getHeight() - clickArea.getHeight());			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	 protected void paint(Graphics g) {
		background.paint(g);
		clickArea.paint(g);
		 // The text is drawn off-screen first so drawRegion can rotate it 90 degrees, to match the
		 // rotated layout of the game.
		 Image ig = Image.createImage(50, 20);
			  Graphics gg = ig.getGraphics();
			   gg.setColor(0,0,0);
			   gg.drawString(score+"", 0, 0, Graphics.TOP | Graphics.LEFT);
			   
			    g.drawRegion( ig,  0, 0 /*Region rectangle upper-left X coordinate*/, 50 /*Width*/, 20 /*Height*/,
			     javax.microedition.lcdui.game.Sprite.TRANS_ROT90 /*Transformation that must be applied between the source and destination rectangle*/, 
			     181      /*Destination rectangle upper-left X coordinate*/, 
			     350 /*Destination rectangle upper-left Y coordinate*/, 
			     Graphics.TOP | Graphics.LEFT /*One of the HORIZONTAL, XCENTER, and LEFT constants from Graphics, plus one of the VERTICAL, YCENTER, and BOTTOM constants from Graphics, combined by means of the | (bitwise-inclusive OR) operator*/);

			   Image ig5 = Image.createImage(80, 20);
				  Graphics gg5 = ig5.getGraphics();
				   gg5.setColor(0,0,0);
				   gg5.drawString("Click here", 0, 0, Graphics.TOP | Graphics.LEFT);
				   
				    g.drawRegion( ig5,  0, 0 /*Region rectangle upper-left X coordinate*/, 80 /*Width*/, 20 /*Height*/,
				     javax.microedition.lcdui.game.Sprite.TRANS_ROT90 /*Transformation that must be applied between the source and destination rectangle*/, 
				     50      /*Destination rectangle upper-left X coordinate*/, 
				     150 /*Destination rectangle upper-left Y coordinate*/, 
				     Graphics.TOP | Graphics.LEFT /*One of the HORIZONTAL, XCENTER, and LEFT constants from Graphics, plus one of the VERTICAL, YCENTER, and BOTTOM constants from Graphics, combined by means of the | (bitwise-inclusive OR) operator*/);

	}
	protected void pointerReleased(int x, int y) {
		// Every tap leaves this screen, so its timer is stopped here.
		timer.cancel();
		// Strict bounds, so a tap exactly on the button's border counts as outside.
		if(x > clickArea.getX() && x< (clickArea.getX() + clickArea.getWidth()) && y >clickArea.getY() && y< (clickArea.getY() + clickArea.getHeight())){
			ScoreStore highScore = new ScoreStore();
			// Saves the score under the static player name before showing the table.
			highScore.setRecord(UniCornDesh.playerName, score +"", 10);
			midlet.showHighScores();
		}else{
			if(level == 1)		
				midlet.startLevel1();
			if(level == 2)
				midlet.startLevel2();
		}
		super.pointerReleased(x, y);
	}
}
