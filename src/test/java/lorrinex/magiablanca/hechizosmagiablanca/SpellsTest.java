/*
 * Tests the spells list (MenuFragment): per-category contents and titles, the trends and
 * most-liked lists with their header rows, title search, and the saved-only filter. The static
 * helpers open, back, shown and rows are also used by ReadSpellTest and MainActivityTest.
 * Navigation always waits for or idles into the next screen before views are looked up.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The spells list (MenuFragment): categories, trends / most liked, search and favourites. */
public class SpellsTest extends AppTestBase {

  static Fragment shown(MainActivity activity) {
    // The current screen is the primary navigation fragment of the container's child fragment
    // manager.
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Taps the main menu's category of this name. */
  static void open(MainActivity activity, String category) {
    RecyclerView menu = activity.findViewById(R.id.recyclerView);
    // The category is found by its text, and findContainingItemView turns that text into the whole
    // row to tap.
    open(activity, menu.findContainingItemView(texts(menu, category).get(0)));
  }

  static void open(MainActivity activity, View tapped) {
    click(tapped);
    // Returns only once a MenuFragment is on screen, so later lookups hit the list.
    waitFor("the spells list", () -> shown(activity) instanceof MenuFragment);
  }

  private View find(int id) {
    return shown(activity).requireView().findViewById(id);
  }

  private List<String> rows() {
    return rows((RecyclerView) find(R.id.recyclerView));
  }

  /** A list's rows as its adapter binds them. */
  static List<String> rows(RecyclerView list) {
    // Every position is bound into a new view holder, so rows that are not laid out are read too.
    // The text comes from each row's attacktxt view.
    RecyclerView.Adapter a = list.getAdapter();
    List<String> out = new ArrayList<>();
    for (int i = 0; i < a.getItemCount(); i++) {
      RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
      a.bindViewHolder(h, i);
      out.add(((TextView) h.itemView.findViewById(R.id.attacktxt)).getText().toString());
    }
    return out;
  }

  static void back(MainActivity activity) {
    activity.onBackPressed();
    // idle() lets the pop finish before the next lookup.
    idle();
  }

  private void type(String text) {
    ((TextView) find(R.id.searchInput)).setText(text);
    // Idling after setText lets the search filter apply before rows are read.
    idle();
  }

  private String title() {
    return activity.getSupportActionBar().getTitle().toString();
  }

  private void heart(int row) {
    RecyclerView list = (RecyclerView) find(R.id.recyclerView);
    click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.card));
  }

  @Test
  public void aCategoryListsItsOwnSpellsUnderItsName() {
    launch();
    open(activity, "Amor");
    assertEquals("Amor", title());
    assertEquals(Arrays.asList("Hechizo de la vela rosa", "Baño de rosas para atraer el amor", "Amuleto de cuarzo rosa",
        "Ritual de la manzana para la pareja", "Hechizo de la luna para reconciliar"), rows());
    String[] names = {"Protección", "Suerte", "Otros", "Todos"};
    int[] counts = {5, 4, 4, 30};
    for (int i = 0; i < names.length; i++) {
      back(activity);
      assertEquals(activity.getString(R.string.app_name), title());
      open(activity, names[i]);
      assertEquals(names[i], title());
      assertEquals(names[i], counts[i], rows().size());
    }
    assertTrue(rows().contains("Meditación del árbol"));
  }

  @Test
  public void trendsAndMostLikedFollowTheServerUnderATopRow() {
    launch();
    open(activity, activity.findViewById(R.id.menuTrendsPanel));
    assertEquals("Tendencias", title());
    // Both lists have 11 rows: a header row such as "Tendencias de la semana", then the spells in
    // the order the server gives.
    assertEquals(11, rows().size());
    assertEquals(Arrays.asList("Tendencias de la semana", "Vela azul de sanación", "Hechizo del trébol de la suerte"),
        rows().subList(0, 3));
    back(activity);
    open(activity, activity.findViewById(R.id.menuLikedPanel));
    assertEquals("Los más valorados", title());
    assertEquals(11, rows().size());
    assertEquals(Arrays.asList("Los hechizos más queridos", "Amuleto de cuarzo rosa", "Saquito de canela y laurel"),
        rows().subList(0, 3));
  }

  @Test
  public void searchFiltersByTitleAndTheClearIconEmptiesIt() {
    launch();
    open(activity, "Todos");
    type("ROSA");
    // The match ignores case and matches anywhere in the title: "ROSA" finds "rosa" and "rosas".
    assertEquals(Arrays.asList("Hechizo de la vela rosa", "Baño de rosas para atraer el amor", "Amuleto de cuarzo rosa"), rows());
    // The empty panel is INVISIBLE rather than GONE while there are results.
    assertEquals(View.INVISIBLE, find(R.id.emptyPanel).getVisibility());
    type("zzz");
    assertEquals(0, rows().size());
    assertEquals(View.VISIBLE, find(R.id.emptyPanel).getVisibility());
    assertEquals(activity.getString(R.string.no_search_results), ((TextView) find(R.id.emptyTitle)).getText().toString());
    click(find(R.id.searchClear));
    assertEquals("", ((TextView) find(R.id.searchInput)).getText().toString());
    assertEquals(30, rows().size());
    assertEquals(View.INVISIBLE, find(R.id.emptyPanel).getVisibility());
    type("xyz");
    assertEquals(View.VISIBLE, find(R.id.emptyPanel).getVisibility());
  }

  @Test
  public void theHeartSavesASpellAcrossRestartsAndSavedOnlyListsIt() {
    launch();
    open(activity, "Todos");
    heart(0);
    click(find(R.id.savedFilter));
    assertEquals(Arrays.asList("Hechizo de la vela rosa"), rows());
    restart();
    launch();
    open(activity, "Todos");
    click(find(R.id.savedFilter));
    assertEquals(Arrays.asList("Hechizo de la vela rosa"), rows());
    // heart(0) now unsaves the only saved spell. Switching the filter off and on again reloads the
    // saved-only list, which is then empty and shows no_saved.
    heart(0);
    click(find(R.id.savedFilter));
    click(find(R.id.savedFilter));
    assertEquals(0, rows().size());
    assertEquals(View.VISIBLE, find(R.id.emptyPanel).getVisibility());
    assertEquals(activity.getString(R.string.no_saved), ((TextView) find(R.id.emptyTitle)).getText().toString());
  }

  @Test
  public void searchAndSavedOnlyKeepToTheCategory() {
    launch();
    open(activity, "Todos");
    heart(0);
    back(activity);
    open(activity, "Protección");
    heart(0);
    back(activity);
    open(activity, "Amor");
    type("amuleto");
    assertEquals(Arrays.asList("Amuleto de cuarzo rosa"), rows());
    // With the saved filter on, only Amor's saved spell is listed: the Protección spell saved
    // earlier is left out, and "amuleto" no longer limits the rows.
    click(find(R.id.savedFilter));
    assertEquals(Arrays.asList("Hechizo de la vela rosa"), rows());
  }
}
