// Stand-in for HListView of HorizontalVariableListView (it.sephiroth.android.library, not served by Maven
// Central): shows one view per adapter item side by side, sharing the width; a tap reports the item's position and id.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View child = adapter.getView(position, null, this);
			child.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// No listener throws here; the library ignores the tap.
					mOnItemClickListener.onItemClick(HListView.this, v, position, adapter.getItemId(position));
				}
			});
			addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}
}
