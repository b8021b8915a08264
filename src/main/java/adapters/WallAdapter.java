/*
 * Loads each HD wallpaper's image with Picasso into a PictureAdapter row, showing the wallpaper
 * placeholder until it arrives. The grid starts with a trailing loading row that stays until
 * showEndOfList is called.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.models.FavouriteWallpaper;
import listeners.OnItemClickListener;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The paged grid of HD wallpapers.
 */
public class WallAdapter extends PictureAdapter<FavouriteWallpaper> {

    public WallAdapter(Context context, ArrayList<FavouriteWallpaper> wallpapers, OnItemClickListener listener) {
        super(context, wallpapers, listener, true);
    }

    /**
     * Call once no further page will come; it drops the loading row and redraws the whole grid.
     */
    public void showEndOfList() {
        hideLoadingRow();
    }

    @Override
    protected void loadPicture(FavouriteWallpaper item, ImageView view) {
        Picasso.get().load(item.getUrl()).placeholder(R.drawable.prnk_placeholder_wall).into(view);
    }
}
