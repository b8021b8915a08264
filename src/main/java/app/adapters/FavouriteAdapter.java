/*
 * Shows favourite HD wallpapers loaded by Picasso. Passing false to PictureAdapter makes
 * getItemCount equal the list's size, so every position binds a picture.
 */
package app.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import adapters.PictureAdapter;
import app.models.FavouriteWallpaper;
import listeners.OnItemClickListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The grid of favourite HD wallpapers: the whole list at once, so no loading row.
 */
public class FavouriteAdapter extends PictureAdapter<FavouriteWallpaper> {

    public FavouriteAdapter(Context context, ArrayList<FavouriteWallpaper> wallpapers, OnItemClickListener listener) {
        super(context, wallpapers, listener, false);
    }

    @Override
    protected void loadPicture(FavouriteWallpaper item, ImageView view) {
        // Uses the same placeholder as WallAdapter, so favourite and paged tiles look alike while
        // loading.
        Picasso.get().load(item.getUrl()).placeholder(R.drawable.prnk_placeholder_wall).into(view);
    }
}
