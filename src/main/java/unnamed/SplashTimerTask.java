package unnamed;

import java.util.TimerTask;

/**
 * One-shot task that leaves the splash screen by showing the main menu.
 */
class SplashTimerTask extends TimerTask
{
	final SplashScreen splash;

	SplashTimerTask(SplashScreen s)
	{
		this.splash = s;
	}

	public void run() {
		splash.timer.cancel();
		splash.midlet.showMainMenu();		
	}
}
