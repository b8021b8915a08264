/*
 * Binds each PlaylistEntry's name into a crd_playlist row and reports taps through
 * PlaylistSelectListener. The listener gets the holder's adapter position at tap time rather than
 * the position it was bound at. While a layout change is pending, that position can be
 * RecyclerView.NO_POSITION (-1).
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.PlaylistSelectListener;
import app.model.PlaylistEntry;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The playlists of the playlist dialog, one row each with its name; a tap selects it.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, so after the caller changes it, this adapter must be
     * notified.
     */
    private final ArrayList<PlaylistEntry> playlists;
    private final PlaylistSelectListener listener;

    public PlaylistAdapter(Context context, ArrayList<PlaylistEntry> playlists, PlaylistSelectListener listener) {
        this.playlists = playlists;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is set once per holder, not on each bind, so recycled rows never
        // stack listeners.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crd_playlist, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlaylistSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(playlists.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textView_playlist_name);
        }
    }
}
