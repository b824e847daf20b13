/*
 * Sets up each app test. It resets the static fields of the classes in STATEFUL to the values
 * recorded before the first test. It then starts a new WiccaServer and puts the address that start
 * returns in the wicca.server property, which HttpRequest uses to replace the scheme and host of
 * each url. launch builds MainActivity through Robolectric and waits for the menu; restart
 * destroys it and resets only the three screen classes, keeping every other static. The looper
 * helpers run posted main-thread work.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.WiccaServer;

/** Starts the server stand-in, points the app at it and launches MainActivity as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /** Classes whose static state lives for the whole process, as on a device; each test starts it anew. */
  private static final String[] STATEFUL = {
    "lorrinex.magiablanca.hechizosmagiablanca.MainActivity", "lorrinex.magiablanca.hechizosmagiablanca.MainMenu",
    "lorrinex.magiablanca.hechizosmagiablanca.MenuFragment", "lorrinex.magiablanca.hechizosmagiablanca.wallpapers",
    "app.adapters.SpellAdapter", "adapters.JarsAdapter", "adapters.SelectedCategory",
    "com.google.android.ump.ConsentInformation", "com.google.android.ump.UserMessagingPlatform",
    "o2.BillingConnector", "com.google.android.gms.ads.rewarded.RewardedAd"
  };
  /**
   * Recorded once, on the first setup; collection values are copied, so later changes to the live
   * collections leave the snapshot as it was.
   */
  private static Map<Field, Object> initial;

  protected WiccaServer server;
  protected ActivityController<MainActivity> controller;
  protected MainActivity activity;

  @Before
  public void startServer() throws Exception {
    // Runs before the server starts, so nothing left by the previous test reaches this one.
    restoreStatics();
    server = new WiccaServer();
    System.setProperty("wicca.server", server.start(0));
  }

  @After
  public void stopAll() {
    // controller is null when restart ran without a new launch, or when launch was never called.
    if (controller != null) controller.pause().stop().destroy();
    server.stop();
  }

  /** Launches the app and waits for the menu with the server's spells. */
  protected MainActivity launch() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    // Also waits for the message layout to leave VISIBLE, so a test starts only once it is hidden.
    waitFor("spells from the server", () -> !MainMenu.Companion.getSpells().isEmpty()
        && activity.binding.messageLayout.getVisibility() != View.VISIBLE);
    return activity;
  }

  protected void restart() {
    controller.pause().stop().destroy();
    controller = null;
    for (String c : new String[] {"lorrinex.magiablanca.hechizosmagiablanca.MainActivity",
        "lorrinex.magiablanca.hechizosmagiablanca.MainMenu", "lorrinex.magiablanca.hechizosmagiablanca.MenuFragment"}) {
      restore(c);
    }
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void idleFor(long millis) {
    // Advances the looper clock, so tasks posted with a delay up to that time also run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Runs main-looper tasks until cond holds (network and images work on other threads). */
  protected static void waitFor(String what, BooleanSupplier cond) {
    long end = System.currentTimeMillis() + 15_000;
    while (true) {
      // idle runs only tasks already due; the short sleep lets other threads post their results
      // between rounds.
      idle();
      if (cond.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static View click(View v) {
    v.performClick();
    // Runs what the click posted before the caller checks the result.
    idle();
    return v;
  }

  /** The shown views with this text, in the given tree. */
  protected static List<TextView> texts(View root, String text) {
    List<TextView> found = new ArrayList<>();
    collect(root, text, found);
    return found;
  }

  private static void collect(View v, String text, List<TextView> found) {
    // isShown is false for a view under a hidden parent too, so hidden subtrees are skipped whole.
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) found.add((TextView) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
    }
  }

  private static void restoreStatics() throws Exception {
    if (initial == null) {
      initial = new HashMap<>();
      for (String c : STATEFUL) {
        for (Field f : Class.forName(c).getDeclaredFields()) {
          if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
          f.setAccessible(true);
          Object v = f.get(null);
          if (v instanceof Collection) v = new ArrayList<>((Collection<?>) v);
          initial.put(f, v);
        }
      }
    }
    for (String c : STATEFUL) restore(c);
  }

  @SuppressWarnings("unchecked")
  private static void restore(String className) {
    try {
      for (Map.Entry<Field, Object> e : initial.entrySet()) {
        Field f = e.getKey();
        if (!f.getDeclaringClass().getName().equals(className)) continue;
        Object now = f.get(null);
        // Live collections are cleared and refilled, so final collection fields, and anything
        // holding them, see the initial contents; final fields of other types are left as they
        // are.
        if (now instanceof Collection && e.getValue() instanceof Collection) {
          ((Collection<Object>) now).clear();
          ((Collection<Object>) now).addAll((Collection<Object>) e.getValue());
        } else if (!Modifier.isFinal(f.getModifiers())) {
          f.set(null, e.getValue());
        }
      }
    } catch (IllegalAccessException ex) {
      throw new AssertionError(ex);
    }
  }
}
