package model;

/**
 * A spell category of the main menu: the title shown and the key that MainMenu.filter takes.
 */
public final class CategoryItem {
    private final String title;
    private final String key;

    public CategoryItem(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String title() {
        return this.title;
    }

    public String key() {
        return this.key;
    }
}
