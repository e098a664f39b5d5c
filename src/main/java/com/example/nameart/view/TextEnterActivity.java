/*
 * Collects a line of text and opens EditorActivity with it in the "text" extra. This activity then
 * finishes, so going back from the editor skips it. The input is trimmed, and blank input keeps
 * the user here with a toast.
 */
package com.example.nameart.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.R;

public class TextEnterActivity extends AppCompatActivity {

    @BindView(R.id.text_done)
    ImageView text_done;
    @BindView(R.id.entertext)
    EditText entertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_enter);
        ButterKnife.bind(this);
        text_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, input of only spaces counts as empty and is rejected.
                String s = entertext.getText().toString().trim();
                if(!TextUtils.isEmpty(s)){
                    Intent intent = new Intent(TextEnterActivity.this, EditorActivity.class);
                    intent.putExtra("text", s);
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack.
                    finish();
                }else Toast.makeText(TextEnterActivity.this, "no text entered", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
