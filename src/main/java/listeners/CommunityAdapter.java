/*
 * Feeds a list of teams to a list view, one row per element with a crest image and a name. Kind 0
 * treats the elements as TeamInfo and needs the activity to be a SelecComProvActivity. Other kinds
 * treat them as TeamSummary and accept any Activity. The crest address is built by appending the
 * item's crest field to a fixed base string, and the result goes to an ImageViewTarget that sets
 * the drawable in onResourceLoaded.
 */
package listeners;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dac.game.nostratis.SelecComProvActivity;

import images.ImageRequests;

import app.team.TeamInfo;
import app.team.TeamSummary;

import java.util.ArrayList;

public final class CommunityAdapter extends BaseAdapter {
	public final int kind;
	
	/**
	 * The element type must match kind, or getItem and getView fail the cast.
	 */
	public final ArrayList items;
	
	public final Activity activity;

	public CommunityAdapter(Activity activity, ArrayList items, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// Both branches count every element, so an empty list shows no rows.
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
			result = (TeamInfo) this.items.get(position);
			break;
		default:
			result = (TeamSummary) this.items.get(position);
			break;
		}
		return result;
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself, so it changes when items are inserted or removed.
		long result;
		switch(this.kind) {
		case 0:
			result = position;
			break;
		default:
			result = position;
			break;
		}
		return result;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		LayoutInflater layoutInflater;

		// A recycled convertView is reused as it is, with only its image and text replaced. A new
		// row is inflated only when none is given.
		View view = convertView;
		switch(this.kind) {
		case 0:
			TeamInfo teamInfo = (TeamInfo) this.items.get(position);
			// Kind 0 casts the activity, so building it with any other Activity fails here.
			SelecComProvActivity selecComProvActivity = (SelecComProvActivity) this.activity;
			layoutInflater = selecComProvActivity.getLayoutInflater();
			if (view == null) {
				view = layoutInflater.inflate(2131492902, null);
			}
			ImageView imageView = (ImageView) view.findViewById(2131296433);
			ImageRequests requests = com.bumptech.glide.b.d(selecComProvActivity.getApplicationContext());
			String nomimagen = "https://assets.example/" + teamInfo.crest;
			// The target keeps this row's ImageView and sets whatever drawable it receives.
			requests.as(Drawable.class).load(nomimagen).withDefaults().into(new ImageViewTarget(imageView,0));
			TextView textView = (TextView) view.findViewById(2131296573);
			textView.setText(teamInfo.name);
			break;
		default:
			TeamSummary teamSummary = (TeamSummary) this.items.get(position);
			layoutInflater = activity.getLayoutInflater();
			if (view == null) {
				view = layoutInflater.inflate(2131492902, null);
			}
			ImageView imageView1 = (ImageView) view.findViewById(2131296433);
			ImageRequests requests1 = com.bumptech.glide.b.d(activity.getApplicationContext());
			String nomimagen1 = "https://assets.example/" + teamSummary.crest;
			requests1.as(Drawable.class).load(nomimagen1).withDefaults().into(new ImageViewTarget(imageView1,1));
			TextView textView1 = (TextView) view.findViewById(2131296573);
			textView1.setText(teamSummary.name);
			break;
		}
		return view;
	}
}
