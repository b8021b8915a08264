package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.OnItemClickListener;
import app.model.Song;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * One row per song: its title and artist. A tap reports the row's position in the list's adapter,
 * which, when this adapter is wrapped with ad rows, counts those rows too.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private final ArrayList<Song> songs;
    private final OnItemClickListener listener;

    /**
     * type names the list ("online", "offline", "prnk_fav"); the rows look the same for each.
     */
    public SongAdapter(Context context, ArrayList<Song> songs, OnItemClickListener listener, String type) {
        this.songs = songs;
        this.listener = listener;
    }

    public String getSongId(int position) {
        return songs.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crd_song, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(songs.get(position).getTitle());
        holder.artist.setText(songs.get(position).getArtist());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView_song_title);
            artist = view.findViewById(R.id.textView_song_artist);
        }
    }
}
