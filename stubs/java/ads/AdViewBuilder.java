package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for a native-ad list adapter: it wraps a RecyclerView adapter and puts one ad row after
 * every interval items, so with interval 10 the rows are items 0..9, an ad row, items 10..19, an
 * ad row, and so on. Ads never fill: each ad row is an empty view. Built through AdViewFactory.
 */
public class AdViewBuilder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int AD_ROW = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final int interval;

    private AdViewBuilder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int interval) {
        this.adapter = adapter;
        this.interval = interval;
        // Changes to the wrapped list reach the list view through this adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAdRow(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    private int itemPosition(int position) {
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdRow(position) ? AD_ROW : adapter.getItemViewType(itemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_ROW) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAdRow(position)) {
            adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    /**
     * Builds the wrapper. The ad unit id and the ad layout name are taken as given; no ad loads.
     */
    public static class AdViewFactory {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private int interval;

        private AdViewFactory(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public static AdViewFactory create(String adUnitId, RecyclerView.Adapter<?> adapter,
                                           String layout) {
            return new AdViewFactory((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter);
        }

        public AdViewFactory setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdViewBuilder build() {
            return new AdViewBuilder(adapter, interval);
        }
    }
}
