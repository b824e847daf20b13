/*
 * Checks the main menu after launch: the category list must hold exactly nine named entries, and
 * the trends text must be on screen. It also checks that the rating dialog shown on coming back
 * from a category stores a rating of 5 even when no app can open the store link.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTestBase {

  @Test
  public void startShowsTheMainMenuWithItsNineCategories() {
    launch();
    RecyclerView categories = activity.findViewById(R.id.recyclerView);
    assertEquals(9, categories.getAdapter().getItemCount());
    for (String name : new String[] {"Amor", "Protección", "Suerte", "Fertilidad", "Salud", "Dinero", "Otros", "Todos", "Hechizos con IA"}) {
      // Each name must appear exactly once, so a duplicated or renamed category fails with that
      // name in the message.
      assertEquals(name, 1, texts(categories, name).size());
    }
    assertFalse(texts(activity.getWindow().getDecorView(), activity.getString(R.string.trends)).isEmpty());
  }

  @Test
  public void theMenuAsksForARatingWhichIsSavedEvenWithNoStoreApp() {
    launch();
    // checkActivities(true) makes Robolectric throw when no activity resolves a started intent,
    // which acts like a device with no store app.
    shadowOf(activity.getApplication()).checkActivities(true);
    SpellsTest.open(activity, "Amor");
    SpellsTest.back(activity);
    // The positive button of the latest dialog gives the top rating; it must still be stored as 5
    // under "mrated".
    click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    assertEquals(5f, activity.getStoredFloat("mrated"), 0f);
  }
}
