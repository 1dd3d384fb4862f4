/*
 * Shows a list of AppInfo entries in a RecyclerView, one row per entry with its size text and
 * image. The adapter reads the list it was given at each bind. So whoever removes entries from
 * that same list must also send the matching notify call. The view holder looks up its two views
 * once, when created, and hands them to onBindViewHolder through its getters.
 */
package pro.ultimate.cleaner.boost.ui.cpu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.b.AppInfo

class AppListAdapter(private val apps: List<AppInfo>) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val data = apps[position]

        // The size value is set directly as the row's text, without formatting.
        val apparray = data.size
        holder.getApptext().text = apparray
        holder.getAppimage().setImageDrawable(data.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_apps, parent, false)
        return AppViewHolder(view)
    }

    inner class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val apptext: TextView
        private val appimage: ImageView

        init {
            // Both lookups run once per holder, so rebinding a recycled row costs no view search.
            apptext = itemView.findViewById(R.id.apptext)
            appimage = itemView.findViewById(R.id.appimage)
        }

        fun getApptext(): TextView {
            return apptext
        }

        fun getAppimage(): ImageView {
            return appimage
        }
    }
}
