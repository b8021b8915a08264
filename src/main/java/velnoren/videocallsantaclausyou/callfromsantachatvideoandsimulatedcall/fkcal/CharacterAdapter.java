package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The callers SetTimeFragment offers, one picture and name each. The row at the selected position
 * is marked selected, which its background frame shows.
 */
public class CharacterAdapter extends BaseAdapter {
    List<CallItem> items;
    Context context;
    int selectedPosition;

    public CharacterAdapter(List<CallItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Takes effect when the rows are next drawn; callers notify the change themselves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_character, parent, false);
        CallItem item = items.get(position);
        ImageView picture = view.findViewById(R.id.iv_character);
        // Built-in callers (type 1) hold a drawable id, saved ones a file path.
        if (item.getType() == 1) {
            picture.setImageResource(Integer.parseInt(item.getImage()));
        } else {
            picture.setImageURI(Uri.fromFile(new File(item.getImage())));
        }
        ((TextView) view.findViewById(R.id.tv_character_name)).setText(item.getName());
        view.setSelected(position == selectedPosition);
        return view;
    }
}
