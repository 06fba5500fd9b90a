/*
 * Timer task that passes its owning SplashScreen to SplashScreen.onTimerExpired on each run.
 */
package unnamed;

import java.util.TimerTask;

class TickTask extends TimerTask {

	final SplashScreen owner;

	TickTask (SplashScreen owner) {
		this.owner = owner;
	}

	public void run() {
	    SplashScreen.onTimerExpired(owner);
	}
}
