/*
 * Binds each Category's name into a crd_category row and sets no click listener of its own. A
 * tapped position found on the list is turned into the category's id by getCategoryId.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.models.Category;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The categories of the wallpaper and music sections, one row each showing the category's name.
 * Taps are caught by a RecyclerItemClickListener on the list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, so its changes show only after a notify call.
     */
    private final List<Category> categories;

    public CategoryAdapter(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Delegates to the list-only constructor; the context is not kept.
     */
    public CategoryAdapter(Context context, List<Category> categories) {
        this(categories);
    }

    /**
     * position must lie in 0..getItemCount()-1, or List.get throws IndexOutOfBoundsException.
     */
    public String getCategoryId(int position) {
        return categories.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crd_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textView_category_name);
        }
    }
}
