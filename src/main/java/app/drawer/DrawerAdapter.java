/*
 * Fills the navigation drawer list from DrawerItem objects, reusing row views through a ViewHolder
 * stored in each row's tag. Each item is drawn in one of three forms: a normal icon-and-name entry
 * when it has a name, a header when the name is null, or a web text block when the name is null
 * and the icon is 1.
 */
package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.melnodor.netio.R;

import java.util.List;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
	public Context context;
    public int layoutResourceId;
    public List<DrawerItem> data = null;

    public DrawerAdapter(Context context, int layoutResourceId, List<DrawerItem> data) {
	    super(context, layoutResourceId, data);
	    this.context = context;
	    this.data = data;
	    this.layoutResourceId = layoutResourceId;
    }


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View row = convertView;
	    ViewHolder holder = null;

	    if(row == null) {
	        // The context must be an Activity, as it is cast here to get the inflater.
	        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        holder = new ViewHolder();
	        row = inflater.inflate(layoutResourceId, parent, false);
	        holder.nameText = (TextView) row.findViewById(R.id.drawer_itemName);
	        holder.iconView = (ImageView) row.findViewById(R.id.drawer_icon);
			holder.itemLayout = (LinearLayout) row.findViewById(R.id.itemLayout);
			holder.headerLayout = (LinearLayout) row.findViewById(R.id.header_layout);
			holder.webTextHolder = (LinearLayout) row.findViewById(R.id.web_text_holder);
	        row.setTag(holder);
	    }
	    else {
	        // Recycled rows keep the state of their last item, so both branches below set the
	        // visibility of all three layouts.
	        holder = (ViewHolder) row.getTag();
	    }

		DrawerItem item = data.get(position);
		String n = item.getName();
		float scale =  this.context.getResources().getDisplayMetrics().density;
		// Padding is given in dp and turned into pixels, rounded by adding 0.5 before truncation;
		// 16 at density 2.0 gives 32.5, stored as 32.
		holder.iconView.setPadding((int) (item.getPaddingLeft() * scale + 0.5f), 0, (int) (item.getPaddingRight() * scale + 0.5f), 0);
		if(item.getName() != null){
			holder.headerLayout.setVisibility(View.GONE);
			// Hidden items keep their slot in the list, but their item layout is gone.
			if(item.isHidden())
				holder.itemLayout.setVisibility(View.GONE);
			else
				holder.itemLayout.setVisibility(View.VISIBLE);
			holder.iconView.setImageDrawable(row.getResources().getDrawable(item.getIcon()));
	        holder.nameText.setText(item.getName());
			holder.webTextHolder.setVisibility(View.GONE);
		}else{
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.itemLayout.setVisibility(View.GONE);
			holder.webTextHolder.setVisibility(View.GONE);
			// For items without a name the icon field acts as a flag: 1 shows the web text holder
			// instead of the header.
			if(item.getIcon() == 1){
				holder.headerLayout.setVisibility(View.GONE);
				holder.webTextHolder.setVisibility(View.VISIBLE);
			}
		}


	    return row;
	}

	public static class ViewHolder {
	    public TextView nameText;
	    public ImageView iconView;
		public LinearLayout itemLayout;
		public LinearLayout headerLayout;
		public LinearLayout webTextHolder;
	}

}
