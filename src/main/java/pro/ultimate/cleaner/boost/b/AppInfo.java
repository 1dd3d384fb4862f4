package pro.ultimate.cleaner.boost.b;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    private Drawable image;
    private String size;

    public AppInfo(String str, Drawable drawable) {
        Intrinsics.checkNotNullParameter(str, "size");
        this.size = str;
        this.image = drawable;
    }

    public final Drawable getImage() {
        return this.image;
    }

    public final String getSize() {
        return this.size;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) obj;
                if (Intrinsics.areEqual((Object) this.size, (Object) appInfo.size) && Intrinsics.areEqual((Object) this.image, (Object) appInfo.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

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

    public String toString() {
        return "ApplicationsClass(size=" + this.size + ", image=" + this.image + ")";
    }
}
