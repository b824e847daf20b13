package lorrinex.magiablanca.hechizosmagiablanca;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.WiccaServer;

/**
 * Starts the app for a person (not part of the test suite): the server stand-in on a free port, then
 * MainActivity under Robolectric. Prints the main menu's views with their texts, then the spells list of
 * "Todos", and writes target/screenshots/menu.png and spells.png.   mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1300dp")
public class LaunchApp {

  public static void main(String[] args) {
    // Going through JUnitCore lets RobolectricTestRunner and the class annotations apply. The
    // process then exits with 0 only if the run succeeded, and each failure's stack trace goes to
    // stderr.
    Result r = JUnitCore.runClasses(LaunchApp.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    WiccaServer server = new WiccaServer();
    // This must run before buildActivity, so the app reads the address when it starts.
    System.setProperty("wicca.server", server.start(0));
    try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = c.get();
      // Allows up to 300 settle() rounds, each with 20 sleeps of 10 ms, about 60 seconds of
      // sleeping, for the spells to load. If none arrive, the run goes on and captures whatever is
      // shown.
      for (int i = 0; i < 300 && MainMenu.Companion.getSpells().isEmpty(); i++) settle();
      // One more round lets the menu update with the loaded data before it is captured.
      settle();
      show("Menu", activity, "menu");

      // find returns the TextView holding the category name, or null, in which case the next line
      // throws. The click goes to its parent row.
      View all = find(activity.findViewById(R.id.recyclerView), activity.getString(R.string.todo));
      ((View) all.getParent()).performClick();
      settle();
      show("Spells: " + activity.getString(R.string.todo), activity, "spells");
    } finally {
      server.stop();
    }
  }

  /** Lets background work (network, images, animations) finish and the main looper drain. */
  private static void settle() throws InterruptedException {
    // Each round runs queued main-looper work and then sleeps 10 ms so background threads can post
    // results for the next round, about 200 ms per call.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  private static void show(String title, MainActivity activity, String file) throws IOException {
    View root = activity.getWindow().getDecorView();
    System.out.println("==== " + title + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    dump(root, "");
    // The bitmap takes the decor view's laid-out size, which follows the w360dp-h1300dp
    // qualifiers. A zero width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/screenshots/" + file + ".png");
    // Creates target/screenshots if it is absent; an existing file of the same name is
    // overwritten.
    out.getParentFile().mkdirs();
    try (FileOutputStream s = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value 100 has no effect here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
    }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  /**
   * Depth-first search that returns the first TextView whose whole text equals the given string,
   * or null if none does.
   */
  private static View find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void dump(View v, String indent) {
    // Views that are not VISIBLE are skipped together with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // Ids that are not resource entries make getResourceEntryName throw, and then the numeric
        // id is printed instead.
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException ignored) {
        line.append(" #").append(v.getId());
      }
    }
    if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level of nesting adds two spaces of indent.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
