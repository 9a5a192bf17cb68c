/*
 * Keeps one IcmpNotifier in the volatile instance field and passes the IcmpService callbacks on to
 * the registered UpdateListeners. Each of the three start methods checks available(), refuses to
 * run while instance is already set, then creates the instance and starts a daemon thread running
 * a ThreadRunner. shutdown and stopService call quit and clear the field. Listeners can be added
 * only while an instance exists. A static helper also writes a component's flag onto a script's
 * int stack.
 */
package unnamed;

import belrebex.ping.IcmpService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IcmpNotifier extends IcmpService {

  /**
   * Copy-on-write list, so the callbacks can iterate it while another thread adds listeners
   * without a ConcurrentModificationException.
   */
  final List listeners;

  public static void shutdown() {
    // A no-op when nothing was started; any Throwable from quit is swallowed, so instance is
    // always cleared afterwards.
    if (null == instance) {
      return;
    } else {
      try {
        instance.quit();
      } catch (Throwable throwable) {
        // empty
      }
      instance = null;
    }
  }

  @Override
  protected void notify(int updateCount) {
    try {
      Iterator i = listeners.iterator();
      while (i.hasNext()) {
        UpdateListener l = (UpdateListener) i.next();
        // Each listener is enabled only when updateCount is 0; any other count disables all of
        // them, e.g. 3 leads to setEnabled(false, ...).
        l.setEnabled(0 == updateCount, -777415428);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahj.notify(" + ')');
    }
  }

  @Override
  protected void notify(int minRoundTripTime, int maxRoundTripTime, int rmsd) {
    try {
      Iterator i = listeners.iterator();
      while (i.hasNext()) {
        UpdateListener l = (UpdateListener) i.next();
        // Passes the three round-trip figures through unchanged to each listener.
        l.onSpanUpdate(minRoundTripTime, maxRoundTripTime, rmsd, (byte) 5);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahj.notify(" + ')');
    }
  }

  @Override
  protected void m(int i) {
    // Same enable rule as notify(int): setEnabled(true) only when i is 0.
    Iterator j = listeners.iterator();
    while (j.hasNext()) {
      UpdateListener l = (UpdateListener) j.next();
      l.setEnabled(0 == i, -1585583075);
    }
  }

  public static void addListener(UpdateListener l) {
    // Registration needs a started instance; before any start method, or after shutdown, this
    // throws.
    if (null == instance) {
      throw new IllegalStateException("");
    } else {
      instance.listeners.add(l);
    }
  }

  public static void addWatcher(UpdateListener l) {
    // Same registration as addListener, including the IllegalStateException when no instance is
    // running.
    if (null == instance) {
      throw new IllegalStateException("");
    } else {
      instance.listeners.add(l);
    }
  }

  @Override
  protected void b(int j, int k, int l) {
    // Forwards the three values to onSpanUpdate, as notify(int, int, int) does.
    Iterator m = listeners.iterator();
    while (m.hasNext()) {
      UpdateListener l1 = (UpdateListener) m.next();
      l1.onSpanUpdate(j, k, l, (byte) 5);
    }
  }

  public static void addHandler(UpdateListener l) {
    // Same registration and the same no-instance check as addListener.
    if (null == instance) {
      throw new IllegalStateException("");
    } else {
      instance.listeners.add(l);
    }
  }

  /**
   * Set by a start method and cleared by shutdown or stopService; volatile, so other threads see
   * the latest assignment.
   */
  static volatile IcmpNotifier instance;

  public static boolean startIcmpService() {
    boolean flag;
    try {
      // Any Throwable from available() is treated as not available, so the method returns false
      // instead of failing.
      flag = available();
    } catch (Throwable throwable) {
      return false;
    }
    if (!flag) {
      return false;
    } else if (null != instance) {
      // Starting twice without a shutdown in between throws rather than replacing the running
      // instance.
      throw new IllegalStateException("");
    } else {
      instance = new IcmpNotifier();
      Thread ping = new Thread(new ThreadRunner());
      // A daemon thread does not keep the JVM alive when the other threads end.
      ping.setDaemon(true);
      ping.start();
      return true;
    }
  }

  public static boolean startIcmpMonitor() {
    boolean flag;
    try {
      // Same sequence as startIcmpService: availability check, single-instance check, then a
      // daemon ThreadRunner thread.
      flag = available();
    } catch (Throwable throwable) {
      return false;
    }
    if (!flag) {
      return false;
    } else if (null != instance) {
      throw new IllegalStateException("");
    } else {
      instance = new IcmpNotifier();
      Thread ping = new Thread(new ThreadRunner());
      ping.setDaemon(true);
      ping.start();
      return true;
    }
  }

  public static boolean startIcmpProbe() {
    boolean flag;
    try {
      // Same sequence as startIcmpService.
      flag = available();
    } catch (Throwable throwable) {
      return false;
    }
    if (!flag) {
      return false;
    } else if (null != instance) {
      throw new IllegalStateException("");
    } else {
      instance = new IcmpNotifier();
      Thread ping = new Thread(new ThreadRunner());
      ping.setDaemon(true);
      ping.start();
      return true;
    }
  }

  IcmpNotifier() {
    try {
      listeners = new CopyOnWriteArrayList();
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahj.<init>(" + ')');
    }
  }

  public static void stopService() {
    // Same shutdown sequence as shutdown(): quit with errors ignored, then instance cleared.
    if (null == instance) {
      return;
    } else {
      try {
        instance.quit();
      } catch (Throwable throwable) {
        // empty
      }
      instance = null;
    }
  }

  static final void pushActiveFlag(ScriptState state, int i) {
    try {
      // Reads the component id from the int stack after lowering intStackSize; the next line
      // raises it by the same amount, so the size ends where it started.
      ComponentState comp = ConfigStateLogin.getConfigEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 989896992);
      int slot = (state.intStackSize += 499135371) * 1861835811 - 1;
      // With the flag set and this particular i, the slot is left untouched; otherwise it gets 1
      // when rotated and 0 when not.
      if (comp.rotated && i == -1452478448) {
        return;
      }
      state.intStack[slot] = comp.rotated ? 1 : 0;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahj.rv(" + ')');
    }
  }

  /**
   * The background scene loader's sync after each load (RegionLoader2, on client.cachedRegion). The
   * static is the left-out twin's frame sync, whose type no line shows, and no declared (int)
   * method carries the three calls' dummies.
   */
  public void reset(int check) {
    throw new IllegalStateException("the background loader's frame sync stands in no file");
  }
}
