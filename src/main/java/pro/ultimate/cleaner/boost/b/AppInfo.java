/*
 * Holds a size string and an optional drawable, with no setters, and compares and hashes instances
 * by both fields.
 */
package pro.ultimate.cleaner.boost.b;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    private Drawable image;
    private String size;

    /**
     * A null size throws at once from checkNotNullParameter. The image may be null.
     */
    public AppInfo(String size, Drawable image) {
        Intrinsics.checkNotNullParameter(size, "size");
        this.size = size;
        this.image = image;
    }

    public final Drawable getImage() {
        return this.image;
    }

    public final String getSize() {
        return this.size;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so two instances that both have a null image
     * and the same size are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) obj;
                if (Intrinsics.areEqual(this.size, appInfo.size) && Intrinsics.areEqual(this.image, appInfo.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * hash(size) + hash(image), counting null as 0, so equal objects hash alike.
     * With a null image, only the size term is left.
     */
    public int hashCode() {
        String str = this.size;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Drawable drawable = this.image;
        if (drawable != null) {
            i = drawable.hashCode();
        }
        return hashCode + i;
    }

    /**
     * The text form uses the label ApplicationsClass, so log searches must use that name.
     */
    public String toString() {
        return "ApplicationsClass(size=" + this.size + ", image=" + this.image + ")";
    }
}
