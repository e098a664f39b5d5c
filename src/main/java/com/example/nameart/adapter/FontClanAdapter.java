/*
 * Shows a list of clan-style text thumbnails and turns a tap into a two-line text prompt that
 * opens the editor. Each bound row loads its TextClanData thumbnail with Glide. A tap records the
 * row's adapter position in the holder, then builds an AlertDialog holding two stacked EditText
 * fields. On OK, if both fields have text, EditorActivity starts with the two lines, the tapped
 * TextClanData and the template tag "clan", and the hosting Activity finishes. Otherwise a toast
 * asks for both fields.
 */
package com.example.nameart.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;
import com.example.nameart.model.TextClanData;
import com.example.nameart.view.EditorActivity;

import java.util.ArrayList;

public class FontClanAdapter extends RecyclerView .Adapter<FontClanAdapter.FontClanViewHolder> {
    private static final String TAG = "FontClanAdapter";
    Context context ;
    /**
     * Backing list shared with the caller; row indexes and the position saved in each holder point
     * into it.
     */
    ArrayList<TextClanData> textClanDataArrayList;
    public FontClanAdapter(Context context , ArrayList<TextClanData> textClanDataArrayList){
        this.context = context;
        this.textClanDataArrayList = textClanDataArrayList;
    }

    @NonNull
    @Override
    public FontClanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.text_clan_layout,parent,false);

        return new FontClanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontClanViewHolder holder, int position) {
        TextClanData data = textClanDataArrayList.get(position);
        Log.i(TAG, "onBindViewHolder: text clan data thumbnail is : "+ data.getThumbnail());
        // thumbnail(0.5f) makes Glide show a half-size load of the same image first, then swap in
        // the full one.
        Glide.with(context).load(data.getThumbnail()).thumbnail(0.5f).into(holder.textclanshow);


    }

    @Override
    public int getItemCount() {
        return textClanDataArrayList.size();
    }

    public  class FontClanViewHolder extends RecyclerView.ViewHolder {
        ImageView  textclanshow;
         /**
          * Set on each tap so the OK handler, which runs later, knows which TextClanData to send;
          * it stays 0 until the first tap.
          */
         int position  =0;
        public FontClanViewHolder(@NonNull View itemView) {
            super(itemView);
            textclanshow = itemView.findViewById(R.id.textclanshow);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time rather than captured at bind, so it reflects the row's
                    // current place in the adapter.
                    position = getAdapterPosition();

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Enter Text Here");
                    builder.setMessage("enter clan text lines");



// Use a LinearLayout and attach two EditText
                    LinearLayout layout = new LinearLayout(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Vertical orientation stacks the second field under the first; both stretch
                    // to the dialog width and size to their text.
                    layout.setOrientation(LinearLayout.VERTICAL);

                    final EditText input1 = new EditText(context);
                    final EditText input2 = new EditText(context);

                    input1.setLayoutParams(params);

                    input2.setLayoutParams(params);

                    layout.addView(input1);

                    layout.addView(input2);

                    builder.setView(layout);

// Set the positive button action
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text1 = input1.getEditableText().toString();
                            String text2 = input2.getEditableText().toString();

                            // The dialog closes before the check, so after the toast the user must
                            // tap the row again to retry.
                            dialog.dismiss();
                            // isEmpty is true only for null or zero-length text, so a field
                            // holding just spaces counts as filled.
                            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)){
                                Intent intent = new Intent(context, EditorActivity.class);
                                intent.putExtra("text1",text1);
                                intent.putExtra("text2",text2);
                                // The extra carries the whole TextClanData chosen by the saved
                                // position, so that class must be Parcelable or Serializable for
                                // this putExtra overload.
                                intent.putExtra("data",textClanDataArrayList.get(position));
                                intent.putExtra("template","clan");
                                // The picker finishes right after the editor starts, so it leaves
                                // the back stack; the cast on the next line requires context to be
                                // the hosting Activity.
                                context.startActivity(intent);
                                ((Activity)context).finish();
                            }else {
                                Toast.makeText(context, "Enter text in both fields", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

// Set the negative button action
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel, unlike dismiss, also fires a cancel listener, but none is
                            // set on this builder, so it just closes the dialog.
                            dialog.cancel();
                        }
                    });

// Show the dialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });

        }
    }
}
