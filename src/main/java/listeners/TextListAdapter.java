/*
 * Shows the choices of a new-game screen as text rows, one per element of items. getCount, getItem
 * and getItemId act the same for every kind, and only getView depends on kind for its cast. A row
 * is inflated from nuevo_juego_selection_item only when no recycled view is given, so a reused row
 * keeps its layout and only gets new text.
 */
package listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dac.game.nostratis.NuevoJuegoActivity;
import dac.game.nostratis.R;

import app.team.CategoryItem;
import app.team.TextPair;

import java.util.ArrayList;

/**
 * List adapter for NuevoJuegoActivity. Kind 0 expects TextPair items and shows their name. Any
 * other kind expects CategoryItem items and shows their name. An element of the wrong type fails
 * the cast in getView.
 */
public final class TextListAdapter extends BaseAdapter {
	public final int kind;
	public final NuevoJuegoActivity activity;
	/**
	 * The caller's list reference itself is kept, so changes made to it appear after the adapter
	 * is told the data changed.
	 */
	public final ArrayList items;

	public TextListAdapter(NuevoJuegoActivity target, ArrayList items, int kind) {
		this.kind = kind;
		this.activity = target;
		this.items = items;
	}

	@Override
	public final int getCount() {
		int count;
		switch(this.kind) {
		case 0:
			count = this.items.size();
			break;
		default:
			count = this.items.size();
			break;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		Object result;
		switch(this.kind) {
		case 0:
			// The raw element is returned without a cast, so a wrong element type fails only
			// later, in getView.
			result = this.items.get(position);
			break;
		default:
			result = this.items.get(position);
			break;
		}
		return result;
	}

	@Override
	public final long getItemId(int position) {
		long result;
		switch(this.kind) {
		case 0:
			// Ids equal positions, so an id names a row rather than an item and shifts when items
			// are inserted or removed.
			result = position;
			break;
		default:
			result = position;
			break;
		}
		return result;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater;

		// A given convertView is reused without checking its layout, so the list must only recycle
		// rows made by this adapter.
		View view = convertView;
		switch(this.kind) {
		case 0:
			TextPair textPair = (TextPair) this.items.get(position);
			layoutInflater = this.activity.getLayoutInflater();
			if (view == null) {
				view = layoutInflater.inflate(R.layout.nuevo_juego_selection_item, null);
			}
			TextView textView = (TextView) view.findViewById(R.id.nuevojuegotexto);
			textView.setText(textPair.name);
			break;
		default:
			CategoryItem categoryItem = (CategoryItem) this.items.get(position);
			layoutInflater = this.activity.getLayoutInflater();
			if (view == null) {
				view = layoutInflater.inflate(R.layout.nuevo_juego_selection_item, null);
			}
			TextView textView1 = (TextView) view.findViewById(R.id.nuevojuegotexto);
			textView1.setText(categoryItem.name);
			break;
		}
		return view;
	}
}
