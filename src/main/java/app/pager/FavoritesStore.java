package app.pager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.models.Category;
import app.models.FavouriteWallpaper;
import app.models.Wallpaper;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;

/**
 * The wallpaper section's local store (SQLite): favourite wallpapers and GIFs, the wallpaper lists
 * kept for offline use ("latest", "catlist"), the categories, and the ad settings that
 * tasks.ConfigFetchTask saves.
 * Every wallpaper row belongs to a named list; favourites are the lists FAVOURITES and
 * GIF_FAVOURITES, so wallpaper and GIF ids are expected not to overlap.
 */
public class FavoritesStore extends SQLiteOpenHelper {
    /**
     * The shared preferences file the fetched settings are saved in.
     */
    public static final String SETTINGS = "prnk_setting";
    public static final String FAVOURITES = "prnk_fav";
    public static final String GIF_FAVOURITES = "prnk_fav_gif";

    private static final String COLUMNS = "id, cat_id, category, image, tags, downloads, prnk_views, prnk_rate";
    private static final List<String> ORDERS = Arrays.asList("prnk_views", "prnk_rate");

    private final Context context;

    public FavoritesStore(Context ctx) {
        super(ctx, "prnk_wallpaper.db", null, 1);
        context = ctx.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpapers (list TEXT, id TEXT, cat_id TEXT, category TEXT, image TEXT, tags TEXT,"
                + " downloads TEXT, prnk_views NUMERIC, prnk_rate NUMERIC, UNIQUE (list, id) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE categories (cid TEXT, name TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates or opens the database.
     */
    public void load() throws IOException {
        try {
            getWritableDatabase();
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    /**
     * Puts the ad ids last saved from the server into AppConfig; without saved settings the ids
     * stay as they are.
     */
    public void loadAds() {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        AppConfig.nativeAdId = settings.getString("native_ad_id", AppConfig.nativeAdId);
        AppConfig.interstitialAdUnitId = settings.getString("interstitial_ad_id", AppConfig.interstitialAdUnitId);
        AppConfig.bannerAdUnitId = settings.getString("banner_ad_id", AppConfig.bannerAdUnitId);
    }

    /**
     * The same as loadAds, run when a screen starts.
     */
    public void init() {
        loadAds();
    }

    /**
     * The same as loadAds, run after ConfigFetchTask saved new settings.
     */
    public void reload() {
        loadAds();
    }

    /**
     * Keeps the wallpaper in the given list; saving it again replaces the earlier row.
     */
    public void save(FavouriteWallpaper item, String list) {
        insert(list, item.getId(), item.getCatId(), item.getName(), item.getUrl(), item.getTags(),
                item.getDownloads(), item.getViews(), item.getRate());
    }

    public void addFavorite(FavouriteWallpaper item) {
        save(item, FAVOURITES);
    }

    public void addFavorite(Wallpaper gif) {
        insert(GIF_FAVOURITES, gif.getId(), null, gif.getCategory(), gif.getUrl(), gif.getTags(),
                gif.getDownloads(), null, null);
    }

    /**
     * Removes the favourite wallpaper or GIF with this id.
     */
    public void removeFavorite(String id) {
        getWritableDatabase().delete("wallpapers", "id = ? AND list IN (?, ?)",
                new String[]{id, FAVOURITES, GIF_FAVOURITES});
    }

    public boolean isFavorite(String id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpapers", "id = ? AND list IN (?, ?)",
                new String[]{id, FAVOURITES, GIF_FAVOURITES}) > 0;
    }

    /**
     * The favourite GIFs, in the order they were added.
     */
    public ArrayList<Wallpaper> loadWallpapers() {
        ArrayList<Wallpaper> gifs = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM wallpapers WHERE list = ? ORDER BY rowid",
                new String[]{GIF_FAVOURITES})) {
            while (c.moveToNext()) {
                gifs.add(new Wallpaper(c.getString(0), c.getString(3), c.getString(4), c.getString(5), c.getString(2)));
            }
        }
        return gifs;
    }

    /**
     * The favourite wallpapers kept in list (FAVOURITES), in the given order (see loadCached).
     */
    public ArrayList<FavouriteWallpaper> loadFavourites(String list, String order) {
        return loadCached(list, order);
    }

    /**
     * The wallpapers kept in list: order "" gives them as saved, "prnk_views" most viewed first,
     * "prnk_rate" best rated first.
     */
    public ArrayList<FavouriteWallpaper> loadCached(String list, String order) {
        return query("list = ?", new String[]{list}, order);
    }

    /**
     * The wallpapers of one category kept in list, as saved.
     */
    public ArrayList<FavouriteWallpaper> loadCachedByCategory(String list, String catId) {
        return query("list = ? AND cat_id = ?", new String[]{list, catId}, "");
    }

    public void clearCache(String list) {
        getWritableDatabase().delete("wallpapers", "list = ?", new String[]{list});
    }

    public void clearCache(String list, String catId) {
        getWritableDatabase().delete("wallpapers", "list = ? AND cat_id = ?", new String[]{list, catId});
    }

    /**
     * Keeps the download count of the wallpaper or GIF with this id and category wherever it is
     * stored.
     */
    public void saveWallpaper(String id, String downloads, String category) {
        ContentValues values = new ContentValues();
        values.put("downloads", downloads);
        getWritableDatabase().update("wallpapers", values, "id = ? AND category = ?", new String[]{id, category});
    }

    /**
     * Replaces the kept categories (for offline use) with these.
     */
    public void saveCategories(ArrayList<Category> categories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("categories", null, null);
            for (Category category : categories) {
                ContentValues values = new ContentValues();
                values.put("cid", category.getId());
                values.put("name", category.getName());
                values.put("image", category.getImage());
                db.insert("categories", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The categories last loaded from the server, in the server's order.
     */
    public ArrayList<Category> loadCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT cid, name, image FROM categories ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                categories.add(new Category(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return categories;
    }

    private void insert(String list, String id, String catId, String category, String image, String tags,
                        String downloads, String views, String rate) {
        ContentValues values = new ContentValues();
        values.put("list", list);
        values.put("id", id);
        values.put("cat_id", catId);
        values.put("category", category);
        values.put("image", image);
        values.put("tags", tags);
        values.put("downloads", downloads);
        values.put("prnk_views", views);
        values.put("prnk_rate", rate);
        getWritableDatabase().insert("wallpapers", null, values);
    }

    private ArrayList<FavouriteWallpaper> query(String where, String[] args, String order) {
        // Only the known column names are put into ORDER BY; "" keeps the saved order.
        String orderBy = ORDERS.contains(order) ? order + " DESC, rowid" : "rowid";
        ArrayList<FavouriteWallpaper> wallpapers = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM wallpapers WHERE " + where
                + " ORDER BY " + orderBy, args)) {
            while (c.moveToNext()) {
                wallpapers.add(new FavouriteWallpaper(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            }
        }
        return wallpapers;
    }
}
