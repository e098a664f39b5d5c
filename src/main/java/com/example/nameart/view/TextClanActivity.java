/*
 * Shows the clan text styles as a vertical list. onCreate wires the views and the refresh button,
 * then requestStyles checks the network, fetches the style list as a JSON string through Retrofit,
 * parses it with Gson into TextClanData objects and hands them to a FontClanAdapter. The progress
 * bar is shown only while a request is in flight. The refresh button is hidden at the start of
 * each request and shown again when the device is offline or the server answers with an error
 * status.
 */
package com.example.nameart.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.adapter.FontClanAdapter;
import com.example.nameart.model.TextClanData;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the clan text styles from the server through FontClanAdapter; offline or on failure it
 * behaves as TemplatesActivity does.
 */
public class TextClanActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Hidden while a request runs; tapping it calls requestStyles again.
     */
    private Button refreshBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_clan);
        setTitle("Clan text");
        recyclerView = findViewById(R.id.textClanRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar);
        refreshBtn = findViewById(R.id.refreshBtn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStyles();
            }
        });
        // The first load starts right away; the button only serves to retry.
        requestStyles();
    }

    private void requestStyles() {
        // Hidden first so it cannot be tapped again while a request is pending; the offline branch
        // shows it again at once.
        refreshBtn.setVisibility(View.GONE);
        if (!Constants.isNetworkAvailabel(this)) {
            refreshBtn.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Check Your Internet Connection ", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // A new ApiCalls proxy is built on every request from the client that getApiClientDemo
        // returns.
        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        // Retrofit on Android runs the call off the main thread and delivers both callbacks back
        // on it, so the views can be changed directly inside them.
        apiCalls.getTextClanData().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The body is the raw JSON text; Gson maps a JSON array of two objects to a
                    // TextClanData array of length two, which is then copied into a resizable
                    // ArrayList for the adapter.
                    TextClanData[] styles = new Gson().fromJson(response.body(), TextClanData[].class);
                    recyclerView.setAdapter(new FontClanAdapter(TextClanActivity.this, new ArrayList<>(Arrays.asList(styles))));
                } else {
                    refreshBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only a toast is shown, and the refresh button stays hidden.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(TextClanActivity.this, "failure ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
