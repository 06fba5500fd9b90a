/*
 * A timer task that runs the pending menu action of the MenuScreen it holds.
 */
package unnamed;

import java.util.TimerTask;

class MenuActionTask extends TimerTask {

  final MenuScreen menu;

  MenuActionTask(MenuScreen menu) {
    this.menu = menu;
  }

  public void run() {
    MenuScreen.onSelectionTimer(menu);
  }
}
