/*
 * Runs the AI spell flow against the app and the local server from AppTestBase. Opening the ask
 * panel types a survey caption, and a long enough prompt shows the create button. Watching the ad
 * sends the request, and the answer opens a Result screen and is stored in preferences. The tests
 * follow that stored list across restarts and check the messages for refused or failed answers.
 * The until helper polls like waitFor but also advances the looper clock, so timed tasks fire.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.screen.DetailScreenBinding;
import app.screen.ListScreenBinding;
import app.screen.MenuScreenBinding;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AiSpellsTest extends AppTestBase {

  @Test
  public void aPromptWatchesTheAdThenOpensAndStoresTheNewSpell() {
    launch();
    MenuScreenBinding menu = MainMenu.Companion.bindingOf((MainMenu) current());
    // openAsk is true only if the caption was seen part-way typed, which happens on this first
    // opening in the process.
    assertTrue("the survey is typed the first time", openAsk(menu));
    assertTrue("the ad loads when the panel opens", activity.isAdLoaded());
    // A short prompt with a trailing space must keep the create button hidden; the full sentence
    // below shows it.
    menu.inputField.setText("ab ");
    assertFalse(menu.createButton.isShown());
    menu.inputField.setText("Quiero un amuleto de cuarzo rosa");
    assertTrue(menu.createButton.isShown());
    menu.createButton.performClick(); // the ad loaded on opening is watched; its reward starts the request
    // one main-looper task at a time, so the answer (a later task) cannot have re-enabled it yet
    for (int i = 0; i < 50 && menu.createButton.isEnabled(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
    // The loop above is capped at 50 tasks, so a button that never disables fails here instead of
    // looping forever.
    assertFalse("disabled while the request runs", menu.createButton.isEnabled());
    assertFalse("the ad was watched", activity.isAdLoaded());
    until("the new spell", () -> current() instanceof Result);
    ListScreenBinding result = ListScreenBinding.bind(current().requireView());
    assertEquals("Amuleto de cuarzo rosa", result.spellTitle.getText().toString());
    assertTrue(result.contentText.getText().toString().startsWith("Quiero un amuleto de cuarzo rosa"));
    // aispell holds the stored AI list; the spell's content is kept under its own key, with the
    // prompt in italics.
    assertTrue(activity.getPreference("aispell").contains("Amuleto de cuarzo rosa"));
    assertTrue(activity.getPreference("spellcontent100001").contains("<i>Quiero un amuleto de cuarzo rosa</i>"));
  }

  @Test
  public void theAiListKeepsSpellsNewestFirstAcrossRestartsUntilTheirOverlayRemovesThem() {
    launch();
    ask("Quiero un amuleto de cuarzo rosa");
    until("the first spell", () -> current() instanceof Result);
    activity.onBackPressed();
    until("the menu", () -> current() instanceof MainMenu);
    // The survey is not typed again in the same process, so openAsk returns false here.
    assertFalse("typed once per process", openAsk(MainMenu.Companion.bindingOf((MainMenu) current())));
    ask("Una vela rosa un viernes");
    until("the second spell", () -> current() instanceof Result);
    // restart resets only the screen classes' statics while preferences survive, so the list must
    // be rebuilt from them.
    restart();
    launch();
    RecyclerView list = openAiList().spellsList;
    // Newest first means the later prompt's spell is at row 0.
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("Hechizo de la vela rosa", title(list, 0));
    assertEquals("Amuleto de cuarzo rosa", title(list, 1));
    // Tapping a row's trasero3d view removes that spell from the list at once.
    click(list.getChildAt(0).findViewById(R.id.trasero3d));
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Amuleto de cuarzo rosa", title(list, 0));
    restart();
    launch();
    DetailScreenBinding ai = openAiList();
    assertEquals(1, ai.spellsList.getAdapter().getItemCount());
    assertFalse(ai.aiEmptyPanel.isShown());
    click(ai.spellsList.getChildAt(0).findViewById(R.id.trasero3d));
    assertEquals(0, ai.spellsList.getAdapter().getItemCount());
    // With the last spell gone, the empty panel shows and the stored list is an empty JSON array.
    assertTrue("the empty panel", ai.aiEmptyPanel.isShown());
    assertEquals("[]", activity.getPreference("aispell"));
  }

  @Test
  public void theServerAnswersShowTheirMessagesAndTheOnePastTheLimitIsRefused() {
    server.setAiLimit(2); // the server's numbers replace the message's 3 and 10
    launch();
    // With removeads bought, the ad loaded at start is never watched, so it stays loaded.
    o2.BillingConnector.latest.reportPurchase("removeads");
    assertEquals(activity.getString(R.string.nosearch), ask("zzzz qqqq"));
    assertTrue("no ad once ads are removed", activity.isAdLoaded());
    assertEquals("La magia blanca no se usa para dañar a nadie.", ask("quiero dañar a alguien"));
    server.setGarbage(true); // not counted by the server
    assertEquals(activity.getString(R.string.errormessage), ask("amuleto de cuarzo"));
    server.setGarbage(false);
    assertTrue(MainMenu.Companion.bindingOf((MainMenu) current()).createButton.isEnabled());
    // The two earlier counted answers use up the limit of 2, so this request is refused with the
    // server's number in the text.
    assertEquals("Has llegado al límite de 2 hechizos con IA cada 24 horas. Vuelve más tarde.", ask("amuleto de cuarzo"));
    assertTrue(activity.getPreference("aispell").isEmpty());
  }

  /** Types the prompt in the ask panel (opening it if needed), taps create and returns the message shown, if any. */
  private String ask(String prompt) {
    MenuScreenBinding menu = MainMenu.Companion.bindingOf((MainMenu) current());
    if (!menu.inputField.isShown()) openAsk(menu);
    // Kept so that a new dialog can be told apart from one left by an earlier call.
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    menu.inputField.setText(prompt);
    click(menu.createButton);
    until("the answer", () -> current() instanceof Result || ShadowAlertDialog.getLatestAlertDialog() != before);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Null when a Result opened without any new dialog.
    return dialog == before ? null : shadowOf(dialog).getMessage().toString();
  }

  /** Taps the ask panel and waits for the prompt field; true when the survey text was typed out. */
  private boolean openAsk(MenuScreenBinding menu) {
    int full = activity.getString(R.string.majoritysurvey).length();
    boolean[] typed = {false};
    click(menu.askPanel);
    until("the survey", () -> {
      // The check runs on every poll, so |= keeps a sighting of the caption part-way through its
      // typing even after it is complete.
      typed[0] |= menu.captionText.length() > 0 && menu.captionText.length() < full;
      return menu.inputField.isShown();
    });
    return typed[0];
  }

  private DetailScreenBinding openAiList() {
    RecyclerView categories = activity.findViewById(R.id.recyclerView);
    // The first shown view with the ai title is a text inside a row; the loop below climbs to the
    // row itself, the list's direct child, which takes the click.
    View item = texts(categories, activity.getString(R.string.ai)).get(0);
    while (item.getParent() != categories) item = (View) item.getParent();
    click(item);
    until("the ai list", () -> current() instanceof MenuFragment);
    return DetailScreenBinding.bind(current().requireView());
  }

  private static String title(RecyclerView list, int row) {
    // Measuring and laying out the list creates its row views, so getChildAt can reach the given
    // row.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    return ((TextView) list.getChildAt(row).findViewById(R.id.attacktxt)).getText().toString();
  }

  private Fragment current() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Like waitFor, but lets the app's timers (typing, ad countdown) run too. */
  private static void until(String what, BooleanSupplier cond) {
    // Each round advances the looper clock by 50 ms, so delayed tasks run; the 15 s deadline is
    // real time.
    long end = System.currentTimeMillis() + 15_000;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      idleFor(50);
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
