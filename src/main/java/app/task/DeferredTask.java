/*
 * Defers a call on an IpManager: mode 0 passes it to IpManager.execute, and any other mode calls
 * its update method.
 */
package app.task;

import com.byazt.ip.IpManager;

public final class DeferredTask implements Runnable {
  public final int mode;
  public final IpManager manager;
  public DeferredTask(IpManager manager, int mode) {
    this.mode = mode;
    this.manager = manager;
  }

  @Override
  public final void run() {
    switch(this.mode) {
      default: this.manager.update();     break;
      case 0:  IpManager.execute(this.manager); break;
    }
  }
}
