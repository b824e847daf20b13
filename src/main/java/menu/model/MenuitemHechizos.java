/*
 * Carries one entry with id, title, img, content, tipo and the flags warning and selected, and
 * Gson maps each field to the JSON key named in its annotation. content and selected can change
 * through setters, while the other fields are only read after construction. equals, hashCode and
 * toString include every field. A second constructor fills chosen arguments with defaults
 * according to a bit mask.
 */
package menu.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class MenuitemHechizos {
    /**
     * These key strings decide which JSON property fills each field; renaming the Java field
     * leaves the mapping intact, but changing a key changes what is read and written.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private int id;
    @SerializedName("img")
    private String img;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("tipo")
    private String tipo;
    @SerializedName("title")
    private String title;
    @SerializedName("warning")
    private boolean warning;

    public MenuitemHechizos(int id, String title, String img, String content, String tipo, boolean warning, boolean selected) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.content = content;
        this.tipo = tipo;
        this.warning = warning;
        this.selected = selected;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getTipo() {
        return this.tipo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuitemHechizos)) {
            return false;
        } else {
            MenuitemHechizos item = (MenuitemHechizos)other;
            if (this.id != item.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.img, item.img)) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, item.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tipo, item.tipo)) {
                return false;
            } else if (this.warning != item.warning) {
                return false;
            } else {
                // Because selected is part of equality, toggling it with setSelected makes an item
                // unequal to a copy taken before the change.
                return this.selected == item.selected;
            }
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getWarning() {
        return this.warning;
    }

    /**
     * setContent and setSelected change fields that feed hashCode, so an item changed while it is
     * stored in a HashSet or used as a HashMap key can no longer be found there.
     */
    public final void setContent(String content) {
        this.content = content;
    }

    @Override
    public int hashCode() {
        int idPart = this.id * 31;
        String value = this.title;
        int tipoHash = 0;
        int titleHash;
        if (value == null) {
            titleHash = 0;
        } else {
            titleHash = value.hashCode();
        }

        value = this.img;
        int imgHash;
        if (value == null) {
            imgHash = 0;
        } else {
            imgHash = value.hashCode();
        }

        value = this.content;
        int contentHash;
        if (value == null) {
            contentHash = 0;
        } else {
            contentHash = value.hashCode();
        }

        value = this.tipo;
        if (value != null) {
            tipoHash = value.hashCode();
        }

        // Each step multiplies the running value by 31 and adds the next field's hash; null
        // strings add 0, and Boolean.hashCode gives 1231 for true and 1237 for false.
        return (((((idPart + titleHash) * 31 + imgHash) * 31 + contentHash) * 31 + tipoHash) * 31 + Boolean.hashCode(this.warning)) * 31 + Boolean.hashCode(this.selected);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "MenuitemHechizos(id=" + this.id + ", title=" + this.title + ", img=" + this.img + ", content=" + this.content + ", tipo=" + this.tipo + ", warning=" + this.warning + ", selected=" + this.selected + ')';
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public MenuitemHechizos(int id, String title, String img, String content, String tipo, boolean warning, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Example: mask 96 sets bits 32 and 64, so warning and selected become false while id
        // through tipo keep the passed values; mask 1 alone turns id into -1. The marker argument
        // is not read.
        this((mask & 1) != 0 ? -1 : id,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : img,
                (mask & 8) != 0 ? "" : content,
                (mask & 16) != 0 ? "" : tipo,
                (mask & 32) != 0 ? false : warning,
                (mask & 64) != 0 ? false : selected);
    }
}
