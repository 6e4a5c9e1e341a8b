/*
 * Base for list adapters whose first row is a blank spacer. Position FAKE_ITEM_POSITION (0) is an
 * empty coloured View, sized by a height mode fixed at construction; every other position is a
 * real row. Two view types keep the list from handing a spacer to real-row code, or the reverse.
 * The subclasses shown here shift their data by one and call getFakeView for position 0.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenretro.tipptopp.R;

public abstract class FakeAdapter extends BaseAdapter {
	
	/**
	 * 0 - full height
	 * 1 - not visible
	 * otherwise - top bar height
	 * */
	private int mFakeViewHeight = -1;

	private static final int VIEW_TYPE_FAKE = 0;
	private static final int VIEW_TYPE_REAL = 1;
	private static final int[] VIEW_TYPES = { VIEW_TYPE_FAKE, VIEW_TYPE_REAL };
	/**
	 * getItemViewType and the subclasses' getView both compare positions against this value.
	 */
	protected int FAKE_ITEM_POSITION = 0;
	private int mFakeItemBackgroundColor;

	public FakeAdapter(int fakeItemBackgroundColor) {
		mFakeItemBackgroundColor = fakeItemBackgroundColor;
	}

	public FakeAdapter(int fakeItemBackgroundColor, int fakeViewHeight) {
		mFakeItemBackgroundColor = fakeItemBackgroundColor;
		mFakeViewHeight = fakeViewHeight;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPES.length;
	}

	@Override
	public int getItemViewType(int position) {
		return position != FAKE_ITEM_POSITION ? VIEW_TYPE_REAL : VIEW_TYPE_FAKE;
	}

	protected View getFakeView(View convertView, Context context) {

		View result;
		// A recycled spacer keeps the height it was created with. That height matches, because the
		// mode never changes after construction.
		if (convertView == null) {
			result = createEmptyView(context);
		} else {
			result = convertView;
		}

		return result;
	}

	protected View createEmptyView(Context ctx) {
		View result = new View(ctx);

		// All three cases set width MATCH_PARENT and the same background colour; only the height
		// differs.
		if(mFakeViewHeight == 0)
		{
			// full height
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);
			result.setLayoutParams(layoutParams);
			result.setBackgroundColor(mFakeItemBackgroundColor);
		}
		else if(mFakeViewHeight == 1){ 
			// not visible
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					0);
			result.setLayoutParams(layoutParams);
			result.setBackgroundColor(mFakeItemBackgroundColor);
		}
		else { 
			// Any other mode uses the top_bar_height dimension, not the number itself. For
			// example, mode -1 and mode 50 give the same height.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					ctx.getResources().getDimensionPixelSize(R.dimen.top_bar_height));
			result.setLayoutParams(layoutParams);
			result.setBackgroundColor(mFakeItemBackgroundColor);
		}

		return result;
	}
}
