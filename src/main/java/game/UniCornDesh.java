/*
 * Runs the whole game as a MIDlet that owns the Display and switches it from one screen to the
 * next. Each show or start method builds a new screen, passing itself in so the screen can call
 * back, and makes that screen current. startApp loads the sounds and shows the splash, and the
 * splash moves on to showIntro. From the name form, OK starts level 1, and the menu resets the
 * player name and the speed. The audio players and the soundEnabled flag are shared with the
 * screens, and startPlayer plays a sound only while that flag is on.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.GameOverScreen;
import unnamed.GameResources;
import unnamed.GameScreen;
import unnamed.GlyphFont;
import unnamed.InfoCanvas;
import unnamed.InstructionScreen;
import unnamed.JumpGame;
import unnamed.LevelCompleteCanvas;
import unnamed.MainMenuCanvas;
import unnamed.ScoreScreen;
import unnamed.ScoreStore;
import unnamed.SplashCanvas;
import unnamed.SplashScreen;
import unnamed.SoundToggleCanvas;

public class UniCornDesh extends MIDlet  implements CommandListener, ItemCommandListener  {

    Display displayManager;
    Command exitCommand;
    Command okCommand;
    /**
     * Used only by randomInt.
     */
    Random fullRand = new Random();
    /**
     * Static, so it keeps its value across screens; it is reset to empty in showMainMenu and set
     * from the name form in the item command handler.
     */
    public static String playerName = "";
    /**
     * Starts false until loadSoundSetting reads the stored value; SoundToggleCanvas changes it
     * directly, and startPlayer checks it before every play.
     */
    public boolean soundEnabled = false;
    /**
     * Created by showNameForm and read by the item command handler, so that form must be shown
     * before its OK can fire.
     */
    TextField mTextField_name;
    /**
     * Each player is null when loadPlayer fails; the public ones are reached by other screens, for
     * example SoundToggleCanvas stops bgMusic.
     */
    public Player bgMusic;
    Player gameOverSound;
    public Player runningMusic;
    public Player sfxMusic;
    public Player surpriseMusic;

    /**
     * GlyphFont is loaded here, before any screen that draws text with it can be built.
     */
    public UniCornDesh() {
        displayManager = Display.getDisplay(this);
        GlyphFont.loadFont();
        exitCommand = new Command("EXIT", Command.BACK, 1);
        okCommand = new Command("ok", Command.SCREEN, 1);
    }

    /**
     * initSounds skips the players it already has, so a later startApp does not reload them; the
     * splash stays for 2000 ms before it moves on.
     */
    protected void startApp() {
        initSounds();
        showSplash(2000);
    }

    /**
     * This MIDlet is passed both as the command listener and as the owner, so soft-key commands
     * and the back button of the InfoCanvas both come back here.
     */
    public void showAbout() {
        InfoCanvas f = new InfoCanvas(this, "ABOUT US", this);
        f.setText(" Enjoy with the simple \n but exciting game of \n Unicorn Desh with \n great fun. \n Copyright 2013 \n Example Studio \n Division of Example \n Training, Example City \n For more details please \n contact us at \n www.studio.example \n Unicorn Desh Version 1.0.0 \n Disclaimer: \n This application is purely \n for fun & Entertainment. \n Any resemblances with \n our application should be \n considered  as  merely \n coincident and unintentional. \n\n PRIVACY POLICY \n"
                + "what information do we collect? \n We collect information from you when you complete your game we take your name for displaying score by your name.\n "
                + "What do we use information for?\n We use information only for saving the score of user by his name \n  How do we protect your information?\n  Even though we only take user’s name then too we take variety of measures to protect the information of user\n Do we use cookies?\n No, we do not use cookies\n"
                + "Do we disclose information to outside parties?\n No we don’t sell, trade or otherwise transfer to outside parties your personally identifiable information.\n"
                + "This does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential."
                + "We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\n"
                + "However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\n"
                + "Third Party Links\nOccasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n"
                + "Online (game/ app) privacy policy only\nThis privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n"
                + "Terms and Conditions.\nPlease also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.studio.example  \n"
                + "Your consent\n By downloading our app/ game on your handset you consent to our Privacy Policy.\n"
                + "Changes to our privacy policy.\nIf we decide to change our privacy policy, we will post those changes on these pages.\nThese policies were last modified on 8/03/13\n"
                + "Contacting Us\nIf there are any questions regarding privacy policies you may contact us using the information below.\n"
                + "Example Studio \n1 Example Street, Example City.\n"
                + "Cont: +00- 000-0000000, 000\n"
                + "Email: info@studio.example\n"
                + "Web: www.studio.example ");
        // setText has already wrapped the text into lines, so the screen can paint at once.
        displayManager.setCurrent(f);
        // The Display keeps the current screen, so dropping the local reference does not discard
        // it.
        f = null;

    }

    /**
     * period is the delay in milliseconds that SplashCanvas waits after it is shown before it
     * calls showIntro.
     */
    public void showSplash(int period) {
        Canvas splash = new SplashCanvas(this, period);
        splash.setFullScreenMode(true);
        displayManager.setCurrent(splash);
        splash = null;
    }

    public void showIntro() {
        Canvas splash = new SplashScreen(this);
        splash.setFullScreenMode(true);
        displayManager.setCurrent(splash);
        splash = null;
    }

    /**
     * Clears the name and puts normalSpeed back to baseSpeed, undoing the increases that
     * StageProgression made during play.
     */
    public void showMainMenu() {
        playerName = "";
        GameResources.normalSpeed = GameResources.baseSpeed;

        MainMenuCanvas form = new MainMenuCanvas(this);
        form.setFullScreenMode(true);
        // The menu is started before it becomes the current screen.
        form.start();
        displayManager.setCurrent(form);
        form = null;
    }

    /**
     * The field is limited to 15 characters and is prefilled with "player"; the button's default
     * command sends OK to commandAction(Command, Item) and not to the screen handler.
     */
    public void showNameForm() {
        Form fmName = new Form("Player Name");

        mTextField_name = new TextField("Enter Your Name", "player", 15, TextField.ANY);
        Item i = new StringItem("", "Ok", Item.BUTTON);
        i.setDefaultCommand(okCommand);
        i.setItemCommandListener(this);
        fmName.append(mTextField_name);
        fmName.append(i);
        displayManager.setCurrent(fmName);
    }

    /**
     * Only bgMusic is stopped, and only when its state is STARTED; the other players are left as
     * they are.
     */
    protected void destroyApp(boolean arg0) {
        if (bgMusic.getState() == Player.STARTED) {
            stopPlayer(bgMusic);
        }
    }

    protected void pauseApp() {
    }

    /**
     * Any command other than exitCommand is ignored.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
        }
    }

    /**
     * An empty name becomes "player" before level 1 starts, so playerName is never empty during
     * play.
     */
    public void commandAction(Command c, Item item) {
        if (c == okCommand) {
            playerName = mTextField_name.getString();

            if (playerName.length() == 0) {
                playerName = "player";
            }
            startLevel1();
        }
    }

    /**
     * Level 1 is a JumpGame; the game is started before it is shown.
     */
    public void startLevel1() {
        JumpGame form = new JumpGame(this);
        form.startGame();
        form.setFullScreenMode(true);

        displayManager.setCurrent(form);
        form = null;
    }

    /**
     * Unlike showMainMenu, this sets the speed to the literal 10 and not to baseSpeed.
     */
    public void showGameOver(int level, int score) {
        GameResources.normalSpeed = 10;
        // Plays only when sound is enabled and the player loaded.
        startPlayer(gameOverSound);
        Canvas f = new GameOverScreen(this, level, score);
        f.setFullScreenMode(true);
        displayManager.setCurrent(f);
        f = null;
    }

    public void showLevelComplete() {
        // Plays the surprise sound, subject to soundEnabled, before the level-complete canvas
        // appears.
        startPlayer(surpriseMusic);
        Canvas l = new LevelCompleteCanvas(this);
        l.setFullScreenMode(true);
        displayManager.setCurrent(l);
        l = null;
    }

    /**
     * Level 2 uses GameScreen, which is started before it is shown, as in startLevel1.
     */
    public void startLevel2() {
        GameScreen form = new GameScreen(this);
        form.startGame();
        form.setFullScreenMode(true);
        displayManager.setCurrent(form);
        form = null;
    }

    /**
     * Same exit path as the exit command.
     */
    public void quitGame() {
        destroyApp(false);
        notifyDestroyed();
    }

    public void showSoundToggle() {
        SoundToggleCanvas c = new SoundToggleCanvas(this);
        displayManager.setCurrent(c);
        c = null;
    }

    public void showHighScores() {
        ScoreScreen form = new ScoreScreen(this);
        displayManager.setCurrent(form);
        form = null;
    }

    public void showInstructions() {
        InstructionScreen form = new InstructionScreen(this);
        displayManager.setCurrent(form);
        form = null;
    }

    /**
     * Draws from 0 to max-1 and throws away any draw below min, so the result lies in min to
     * max-1; for example, randomInt(3, 6) returns 3, 4 or 5. Random.nextInt needs max to be
     * positive.
     */
    public int randomInt(int min, int max) {
        int n = 0;
        do {
            n = fullRand.nextInt(max);
        } while (n < min);
        return n;
    }

    /**
     * Any exception while opening the resource or creating the MPEG player is printed, and null is
     * returned.
     */
    public Player loadPlayer(String resource) {
        Player player = null;
        DataInputStream is = null;
        try {
            is = new DataInputStream(this.getClass().getResourceAsStream(resource));
            player = Manager.createPlayer(is, "audio/mpeg");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A player that was not created leaves its stream to be closed here.
        if (player == null && is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        return player;
    }

    /**
     * Accepts null, and prints any exception instead of passing it on, so callers can stop any
     * player without checks.
     */
    public void stopPlayer(Player player) {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when sound is off or the player is null; start errors are printed and then
     * dropped.
     */
    public void startPlayer(Player player) {
        try {
            if (player != null && soundEnabled) {
                player.start();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * A stored 1 turns sound on and a stored 0 turns it off; any other number leaves soundEnabled
     * as it was.
     */
    public void loadSoundSetting() {
        ScoreStore settings = new ScoreStore();
        int sound = Integer.parseInt(settings.readSoundSetting());
        if (sound == 1) {
            soundEnabled = true;
        }
        if (sound == 0) {
            soundEnabled = false;
        }
        settings = null;
    }

    /**
     * Stops all five players; stopPlayer allows the ones that are null.
     */
    public void stopAllSounds() {
        stopPlayer(bgMusic);
        stopPlayer(gameOverSound);
        stopPlayer(surpriseMusic);
        stopPlayer(sfxMusic);
        stopPlayer(runningMusic);
    }

    /**
     * The three main players are loaded once, guarded by bgMusic; runningMusic has its own guard
     * so it is loaded even when the first block was skipped.
     */
    public void initSounds() {
        // bgMusic guards all three players, and the sound setting is read before them.
        if (bgMusic == null) {
            System.out.println("called it");
            loadSoundSetting();

            bgMusic = loadPlayer("/sound_BG_Island_Jumper.mp3");
            gameOverSound = loadPlayer("/sound_Game_Over.mp3");
            surpriseMusic = loadPlayer("/sound_Surprize.mp3");

            // A single try covers all of them, so one failure skips the prefetch and realize calls
            // that come after it.
            try {
                // A loop count of -1 makes the music repeat until it is stopped.
                bgMusic.setLoopCount(-1);
                bgMusic.prefetch();
                bgMusic.realize();
                System.out.println("Start bg sound");


                gameOverSound.prefetch();
                gameOverSound.realize();
                surpriseMusic.prefetch();
                surpriseMusic.realize();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // If loadPlayer returned null, setLoopCount throws here and the exception is only printed,
        // so runningMusic stays null and the next call tries again.
        try {
            if (runningMusic == null) {
                runningMusic = loadPlayer("/sound_Running.mp3");
                runningMusic.setLoopCount(-1);
                runningMusic.prefetch();
                runningMusic.realize();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
