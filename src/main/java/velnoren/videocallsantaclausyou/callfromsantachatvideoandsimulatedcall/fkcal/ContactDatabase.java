/*
 * Stores saved callers in one SQLite table, created on first use. open() gets a writable database
 * and keeps it. addContact inserts a row, delete removes one by id, and getAll reads every row
 * back into CallItem objects in id order.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The callers the user saved: name, number, age, image and video paths and type. Call open()
 * before the other methods.
 */
public class ContactDatabase extends SQLiteOpenHelper {
    /**
     * Null until open() runs; the three data methods all go through it.
     */
    private SQLiteDatabase db;

    public ContactDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so the schema is only ever made by onCreate when the
        // file does not yet exist.
        super(context, "contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids never repeat after deletes, which makes ordering by id the same as
        // insertion order.
        db.execSQL("CREATE TABLE contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT,"
                + " age TEXT, image TEXT, video TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public void addContact(String name, String number, String age, String image, String video, int type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        values.put("age", age);
        values.put("image", image);
        values.put("video", video);
        values.put("type", type);
        // The new row id that insert returns is not kept; callers get ids back from getAll.
        db.insert("contact", null, values);
    }

    public void delete(String id) {
        // The id is bound as an argument. An id with no matching row deletes nothing.
        db.delete("contact", "id = ?", new String[]{id});
    }

    /**
     * The saved callers, oldest first.
     */
    public List<CallItem> getAll() {
        List<CallItem> items = new ArrayList<>();
        // The column order here fixes the indices 0 to 6 read below. try-with-resources closes the
        // cursor even if reading throws.
        try (Cursor c = db.rawQuery("SELECT id, name, number, age, image, video, type FROM contact ORDER BY id", null)) {
            while (c.moveToNext()) {
                CallItem item = new CallItem();
                item.setId(c.getString(0));
                item.setName(c.getString(1));
                item.setNumber(c.getString(2));
                item.setAge(c.getString(3));
                item.setImage(c.getString(4));
                item.setVideo(c.getString(5));
                // Read as an int, unlike the other columns, to match CallItem's type.
                item.setType(c.getInt(6));
                items.add(item);
            }
        }
        return items;
    }
}
