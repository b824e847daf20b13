/*
 * Checks the grid of other apps on the main menu. With a working server it shows the server's list
 * for the current language without this app, and a tap opens the entry's link. When the server's
 * answer cannot be parsed, it shows the list bundled for the language, each entry with an image.
 * Each test sets the default locale, so it is saved first and restored after every test.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OtherAppsTest extends AppTestBase {
  /**
   * The app's own package id; entries with this appId are left out of the grid.
   */
  private static final String OWN = "lorrinex.magiablanca.hechizosmagiablanca";
  /**
   * Captured when the test instance is created, before any test changes the default.
   */
  private final Locale locale = Locale.getDefault();

  @After
  public void restoreLocale() {
    Locale.setDefault(locale);
  }

  private List<String> shownTitles() {
    RecyclerView grid = activity.findViewById(R.id.menuApps);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
      // Every grid row must be laid out, or findViewHolderForAdapterPosition returns null here.
      titles.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appTitle)).getText().toString());
    }
    return titles;
  }

  /** The titles of a list's apps other than this one. */
  private static List<String> othersOf(JSONArray apps) throws Exception {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < apps.length(); i++) {
      JSONObject app = apps.getJSONObject(i);
      if (!app.getString("appId").equals(OWN)) titles.add(app.getString("title"));
    }
    return titles;
  }

  @Test
  public void theGridShowsTheServersAppsForTheLanguageWithoutThisAppAndATapOpensTheLink() throws Exception {
    // The Spanish locale selects the Spanish list, which gives the four titles expected below.
    Locale.setDefault(new Locale("es"));
    launch();
    waitFor("the server's apps", () -> !MainMenu.Companion.getAppsJson().isEmpty());
    idle();
    assertEquals(List.of("Calendario Lunar", "Tarot del Día", "Runas", "Cristales"), shownTitles());

    RecyclerView grid = activity.findViewById(R.id.menuApps);
    // Drains the activities started during launch, so the next one read is the one started by the
    // tap.
    while (shadowOf(activity).getNextStartedActivity() != null) { }
    click(grid.findViewHolderForAdapterPosition(1).itemView);
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    // Row 1 is "Tarot del Día"; its link must be opened as ACTION_VIEW with exactly this data.
    assertEquals("https://apps.example/tarot.diario.app", opened.getDataString());
  }

  @Test
  public void theBundledListForTheLanguageShowsWhileTheServersListIsMissing() throws Exception {
    server.setGarbage(true);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    // When the apps answer cannot be parsed, getAppsJson holds "error", and the grid falls back to
    // the bundled list.
    waitFor("the apps answer", () -> MainMenu.Companion.getAppsJson().equals("error"));
    idle();
    // The container's first child fragment is taken to be the MainMenu, and getLocalizedApps
    // returns its bundled JSON for the current language.
    MainMenu menu = (MainMenu) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
        .getChildFragmentManager().getFragments().get(0);
    List<String> expected = othersOf(new JSONArray(menu.getLocalizedApps()));
    // A non-empty check keeps the next comparison from passing on two empty lists.
    assertTrue(expected.size() > 0);
    assertEquals(expected, shownTitles());
    RecyclerView grid = activity.findViewById(R.id.menuApps);
    for (int i = 0; i < expected.size(); i++) {
      // Bundled entries are expected to show an image even without the server.
      assertNotNull(((ImageView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appImage)).getDrawable());
    }
  }
}
