package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.OnItemClickListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * A grid of wallpaper pictures, one per row, and while more pages may come a loading row after
 * them. A tap reports the row's position as the list shows it, so inside the ad wrapper the ad rows
 * count too.
 */
public abstract class PictureAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING_ROW = 1;

    protected final Context context;
    private final ArrayList<T> items;
    private final OnItemClickListener listener;
    private boolean loadingRow;

    protected PictureAdapter(Context context, ArrayList<T> items, OnItemClickListener listener, boolean loadingRow) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.loadingRow = loadingRow;
    }

    protected abstract void loadPicture(T item, ImageView view);

    /**
     * No more pages will come: the loading row goes.
     */
    protected void hideLoadingRow() {
        loadingRow = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingRow ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? LOADING_ROW : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING_ROW) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.prnk_wall_item_loading, parent, false)) {
            };
        }
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.prnk_wall_item, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            loadPicture(items.get(position), (ImageView) holder.itemView);
        }
    }
}
