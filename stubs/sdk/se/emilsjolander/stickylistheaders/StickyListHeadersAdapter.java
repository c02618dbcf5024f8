/*
 * Stand-in for the StickyListHeaders library's adapter interface (se.emilsjolander:stickylistheaders,
 * served only as an AAR): a list adapter that also gives each row's section header and its id.
 */
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
