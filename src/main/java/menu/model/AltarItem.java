/*
 * Holds a title, an int img and an imglink string, all set once by the constructor and only read
 * afterwards, since the class has no setters. equals, hashCode and toString all cover the three
 * fields.
 */
package menu.model;

import kotlin.jvm.internal.Intrinsics;

public final class AltarItem {
    private String title;
    private int img;
    private String imglink;

    public AltarItem(String title, int img, String imglink) {
        this.title = title;
        this.img = img;
        this.imglink = imglink;
    }

    public final int getImg() {
        return this.img;
    }

    public final String getImglink() {
        return this.imglink;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AltarItem)) {
            return false;
        } else {
            AltarItem item = (AltarItem)other;
            // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal,
            // so null titles or links compare without throwing.
            if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            } else if (this.img != item.img) {
                return false;
            } else {
                return Intrinsics.areEqual(this.imglink, item.imglink);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.title;
        int imglinkHash = 0;
        int titleHash;
        if (value == null) {
            titleHash = 0;
        } else {
            titleHash = value.hashCode();
        }

        value = this.imglink;
        if (value != null) {
            imglinkHash = value.hashCode();
        }

        // Nulls hash as 0, and the fields are folded in with the multiplier 31; for title null,
        // img 5 and imglink null this gives (0*31+5)*31+0 = 155.
        return (titleHash * 31 + this.img) * 31 + imglinkHash;
    }

    @Override
    public String toString() {
        return "AltarItem(title=" + this.title + ", img=" + this.img + ", imglink=" + this.imglink + ')';
    }
}
