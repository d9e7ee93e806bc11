/*
 * Holds shared settings as public static fields: classpath paths for images, the player frame
 * size, and the speed and timing values used by the game screen, menu and player sprite. Each menu
 * entry is a two-element array with the normal frame at index 0 and the highlighted frame at index
 * 1. None of the fields are final, so code can change them at run time; the menu constructor does
 * this with screenWidth.
 */
package unnamed;

public class GameResources {
	public static String islandImage1 = "/flying_Island1.png";
	public static String islandImage2 = "/flying_Island2.png";
	public static String islandImage3 = "/flying_Island3.png";
	public static String islandImage7 = "/flying_Island7.png";
	public static String islandImage5 = "/flying_Island5.png";
	public static String islandImage6 = "/flying_Island6.png";
	public static String islandBgImage1 = "/flying_Island_bg1.png";
	public static String islandBgImage2 = "/flying_Island_bg2.png";
	public static String islandBgImage3 = "/flying_Island_bg3.png";
	public static String levelBackground = "/level1_bg.jpg";
	public static String[] menuPlayFrames = { "/menu_play.png",
			"/menu_play_g.png" };
	public static String[] menuSoundFrames = { "/menu_sound.png",
			"/menu_sound_g.png" };
	public static String[] menuScoreFrames = { "/menu_score.png",
			"/menu_score_g.png" };// Menu - Frames
	public static String[] menuInfoFrames = { "/menu_info.png",
			"/menu_info_g.png" };
	public static String[] menuAboutFrames = { "/menu_about.png",
			"/menu_about_g.png" };
	public static String[] menuExitFrames = { "/menu_exit.png",
			"/menu_exit_g.png" };

	public static String menuBackground = "/menu_bg.jpg";
	public static String soundBackground = "/sound_bg.jpg";
	public static String infoBackground = "/info_bg.jpg";
	public static String scoreBackground = "/score_bg.jpg";
	public static String backButtonImage = "/backButton.png";
	public static String jumpButtonImage = "/jumpButton.png";
	public static String giftBoxImage = "/gift_box.png";
	public static String playerWalkImage = "/player_walk.png";
	public static String playerFasterImage = "/player_faster.png";
	/**
	 * PlayerSprite cuts its image into frames of this size, 55 wide and 99 high.
	 */
	public static int playerFrameHeight = 99;
	public static int playerFrameWidth = 55;
	public static char arrowChar = '>';
	/**
	 * PlayerSprite cuts a 2-pixel-wide strip from index 0 for its left edge and a 2-pixel-high
	 * strip from index 1 for its bottom edge.
	 */
	public static String[] edgeImages = { "/mytransparent.png",
			"/mytransparent_h.png" };
	public static String levelCompleteImage= "/level_complete.jpg";
	public static String tryAgainBackground = "/tryagain_bg.jpg";
	public static String okButtonImage = "/ok.png";
	public static String cancelButtonImage = "/cancelButton.png";
	public static String turboButtonImage = "/turboButton.png";
	
	/**
	 * Speed that the turbo frame and SpeedResetTask return GameScreen.speed to. It is not an
	 * offset, so any gift bonus still running is lost too.
	 */
	public static int normalSpeed = 7;
	public static int baseSpeed = 7;
	/**
	 * Stays 0 until a MainMenuCanvas is built.
	 */
	public static int screenWidth = 0;
	/**
	 * GameScreen switches to this delay, in ms, once its distance passes 20.
	 */
	public static int playFrameDelay = 80;
	

}
