package adapters

import model.CategoryItem

/** The category last opened from the main menu; the spells list takes its title from it. */
object SelectedCategory {
    internal var item: CategoryItem? = null

    fun current(): CategoryItem? = item
}
