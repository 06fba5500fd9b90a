package unnamed;

import java.util.TimerTask;

/**
 * Timer task that hands each tick back to its SplashScreen through a static callback.
 */
class TickTask extends TimerTask {

	final SplashScreen owner;

	private TickTask (SplashScreen owner) {
		this.owner = owner;
	}

	public void run() {
	    SplashScreen.onTimerExpired(owner);
	}

	// Package-level entry to the private constructor; the second argument is unused.
	TickTask (SplashScreen owner, TickTask marker) {
		this(owner);
	}
}
