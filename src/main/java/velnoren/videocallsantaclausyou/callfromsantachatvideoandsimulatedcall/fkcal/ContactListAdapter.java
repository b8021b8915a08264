/*
 * Binds CallItem rows into a RecyclerView. Each row shows picture, name, number and age, offers a
 * delete button outside the first three rows, and on tap stores its position and opens
 * SetTimeFragment. The contacts list is shared with the caller, and the database field serves the
 * delete confirmation handler.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.OpningAct;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    Context context;
    /**
     * Not opened here; ConfirmDeleteListener opens it before deleting.
     */
    ContactDatabase database;
    List<CallItem> contacts;

    public ContactListAdapter(Context context, List<CallItem> contacts) {
        this.context = context;
        this.contacts = contacts;
        database = new ContactDatabase(context);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        final CallItem item = contacts.get(position);
        // Type 1 holds a drawable id as text; any other type holds a file path that is shown
        // through a file Uri.
        if (item.getType() == 1) {
            holder.userPicture.setImageResource(Integer.parseInt(item.getImage()));
        } else {
            holder.userPicture.setImageURI(Uri.fromFile(new File(item.getImage())));
        }

        holder.nameText.setText(item.getName());
        holder.numberText.setText(item.getNumber());
        holder.ageText.setText(item.getAge());


        // the three built-in entries at the top of the list can't be deleted
        if (position == 0 || position == 1 || position == 2) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        // The row's position also becomes the view id of the delete button and of the row layout.
        holder.deleteButton.setId(position);
        // A new listener is made on every bind and captures the item and position as they are now,
        // replacing the one left by the row's previous use.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,item,position));

        holder.layout.setId(position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed on twice: saved through AppState and put as a long under
                // "position" in SetTimeFragment's arguments. The context given to the constructor
                // must be an OpningAct for the swap below.
                AppState.savePosition(context,position);
                Bundle bundle = new Bundle();
                bundle.putLong("position",position);
                ((OpningAct) context).replaceFragmentWithArgs(new SetTimeFragment(), AppConfig.setTimeTag, bundle);
            }
        });

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only fills them.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userPicture;
        TextView nameText, numberText, ageText;
        ImageView deleteButton;
        LinearLayout layout;

        public ContactViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_video_call);
            userPicture = itemView.findViewById(R.id.userPic);
            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_number);
            ageText = itemView.findViewById(R.id.tv_age);
            deleteButton = itemView.findViewById(R.id.iv_delete);

        }
    }
}
