/*
 * Plays each GIF wallpaper through Glide into a PictureAdapter row, behind a trailing loading row
 * that stays until setNoMoreItems is called.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.models.Wallpaper;
import listeners.OnItemClickListener;

/**
 * The paged grid of GIF wallpapers, each playing.
 */
public class WallpaperAdapter extends PictureAdapter<Wallpaper> {

    public WallpaperAdapter(Context context, ArrayList<Wallpaper> wallpapers, OnItemClickListener listener) {
        super(context, wallpapers, listener, true);
    }

    /**
     * Works the same as WallAdapter.showEndOfList: it removes the loading row and redraws every
     * row.
     */
    public void setNoMoreItems() {
        hideLoadingRow();
    }

    @Override
    protected void loadPicture(Wallpaper item, ImageView view) {
        Glide.with(context).asGif().load(item.getUrl()).into(view);
    }
}
