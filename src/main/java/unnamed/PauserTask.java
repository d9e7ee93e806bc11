/*
 * Timer task that calls applyPending on the canvas it was given.
 */
package unnamed;

import java.util.TimerTask;

class PauserTask extends TimerTask
{
	final SoundToggleCanvas owner;

	PauserTask(SoundToggleCanvas s)
	{
		this.owner = s;
	}

	public void run() {
		owner.applyPending();
	}
}
