package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import menu.model.MenuitemHechizos;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContentSyncTest extends AppTestBase {

  /**
   * The path is relative to the working directory, so the tests must run from the project root.
   * The result is the "spells" array of the top-level object.
   */
  private static JsonArray dataSpells() throws Exception {
    String json = new String(Files.readAllBytes(Paths.get("stubs/server/stubserver/data.json")), "UTF-8");
    return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("spells");
  }

  /** Opens "Todos" and taps the heart of the row at position; returns the list. */
  private RecyclerView openAllAndSave(int position) {
    // The main menu and the spells list use the same recyclerView id. The category is found by its
    // text, and the click goes to the text's parent row. After the click the same lookup returns
    // the spells list.
    RecyclerView categories = activity.findViewById(R.id.recyclerView);
    click((View) texts(categories, activity.getString(R.string.todo)).get(0).getParent());
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns null
    // and this line throws.
    click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card));
    return list;
  }

  private static MenuitemHechizos spell(int id) {
    // Spells are matched by id, not by list position. An absent id fails the test with that id in
    // the message.
    for (MenuitemHechizos s : MainMenu.Companion.getSpells()) if (s.getId() == id) return s;
    throw new AssertionError("no spell " + id);
  }

  @Test
  public void firstStartLoadsTheDataFileAndTheSameVersionRebuildsSpellsFromTheCache() throws Exception {
    JsonArray data = dataSpells();
    synchronized (server) { // the answer waits: the first-access dialog is up meanwhile
      controller = Robolectric.buildActivity(MainActivity.class).setup();
      activity = controller.get();
      // The wait has to stay inside the synchronized block: once the lock is released the answer
      // can arrive, and the dialog may close before it is checked.
      waitFor("first-access dialog", () -> activity.binding.messageText.getText().toString()
          .equals(activity.getString(R.string.firstaccess)) && activity.binding.messageLayout.isShown());
    }
    waitForSpells();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.menuExtrasPanel).getVisibility()); // previews
    RecyclerView list = openAllAndSave(1);
    assertEquals(data.size(), list.getAdapter().getItemCount());
    String firstTitle = data.get(0).getAsJsonObject().get("title").getAsString();
    assertEquals(1, texts(list, firstTitle).size());
    // Row 1 was saved by openAllAndSave(1), so the second array entry's id is the one that must
    // come back selected.
    int saved = data.get(1).getAsJsonObject().get("id").getAsInt();

    // restart() followed by launch() starts a new activity on the same stored state while the
    // server still reports the same version.
    restart();
    launch();
    // "uptodate": only the spells come back (from "spellsJson"); a full answer would also bring articles
    assertTrue(MainActivity.Companion.getArticles().isEmpty());
    assertEquals(data.size(), MainMenu.Companion.getSpells().size());
    assertEquals(firstTitle, MainMenu.Companion.getSpells().get(0).getTitle());
    // The favourite survives the rebuild from the cache: the spell saved in row 1 is selected and
    // the first spell is not.
    assertTrue(spell(saved).getSelected());
    assertFalse(spell(data.get(0).getAsJsonObject().get("id").getAsInt()).getSelected());
  }

  private void waitForSpells() {
    // Spells only count as loaded when the list is non-empty and no message layout is visible, so
    // a dialog still on screen keeps this waiting.
    waitFor("spells from the server", () -> !MainMenu.Companion.getSpells().isEmpty()
        && activity.binding.messageLayout.getVisibility() != View.VISIBLE);
  }

  @Test
  public void aNewVersionWithMoreSpellsAnnouncesThemAndKeepsTheFavourites() throws Exception {
    launch();
    openAllAndSave(0);
    int count = MainMenu.Companion.getSpells().size();
    // Three spells are added on the server before the restart, so the next launch receives a list
    // three entries longer than count.
    server.addSpells(3);

    restart();
    launch();
    assertEquals(count + 3, MainMenu.Companion.getSpells().size());
    // The expected text is R.string.msgspells with "10" replaced by "3", so the announcement must
    // name the number of new spells.
    assertEquals(activity.getString(R.string.msgspells).replace("10", "3"),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertTrue(spell(dataSpells().get(0).getAsJsonObject().get("id").getAsInt()).getSelected());
    // Exactly one spell is selected, the one saved in row 0 before the update, so the added spells
    // arrive unselected.
    assertEquals(1, MainMenu.Companion.getSpells().stream().filter(MenuitemHechizos::getSelected).count());
  }

  @Test
  public void anAnswerThatDoesNotParseShowsTheConnectionDialogAndRetriesAfterEightSeconds() {
    // With garbage answers the response cannot be parsed, which brings up the connection dialog
    // instead of the spells.
    server.setGarbage(true);
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    String title = activity.getString(R.string.connectiontitle);
    waitFor("connection dialog", () -> activity.binding.messageHeader.getText().toString().equals(title));
    assertTrue(activity.binding.messageLayout.isShown());
    server.setGarbage(false);
    // 7900 ms is just under the eight-second retry, so the dialog is still up and no spells have
    // loaded. The next 100 ms reaches the retry, which now gets a valid answer because garbage was
    // switched off just before.
    idleFor(7900);
    assertEquals(title, activity.binding.messageHeader.getText().toString());
    assertTrue(MainMenu.Companion.getSpells().isEmpty());
    idleFor(100);
    waitForSpells();
    // Unlike the same-version restart, this full answer also brings articles.
    assertFalse(MainActivity.Companion.getArticles().isEmpty());
  }
}
