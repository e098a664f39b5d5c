/*
 * Lists the files ending in ".encrypted" found anywhere under external storage and opens a chosen
 * one in the editor. onCreate shows an empty list with a progress bar and scans on a worker
 * thread, which fills the shared files list through searchInDirectory. It then rebuilds the
 * adapter on the UI thread and shows either the list or the empty-state text. A click reported by
 * the adapter through onDesignImportItemClick decrypts that file into a file in app storage, joins
 * its lines into SavedDrawingFragment.savedTemplateData, and starts EditorActivity with the
 * "saved" template extra before finishing.
 */
package com.example.nameart.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.R;
import com.example.nameart.adapter.DesignsImportAdapter;
import com.example.nameart.utils.CryptoException;
import com.example.nameart.utils.CryptoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

public class ImportDesignActivity extends AppCompatActivity implements DesignsImportAdapter.DesignImportClickListener {



    @BindView(R.id.designsrecyclerview)
    RecyclerView designsrecyclerview;
    /**
     * Filled by the background scan and shared with the adapter; positions passed to
     * onDesignImportItemClick index into this list.
     */
    ArrayList<File> files = new ArrayList<>();
    DesignsImportAdapter designsImportAdapter;
    @BindView(R.id.no_data_found)
    TextView no_data_found;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_design);
        ButterKnife.bind(this);

        designsrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // This first adapter wraps the still-empty list, so the RecyclerView has an adapter while
        // the scan runs.
        designsImportAdapter = new DesignsImportAdapter(ImportDesignActivity.this, files);
        designsrecyclerview.setAdapter(designsImportAdapter);

        no_data_found.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The scan runs on a background thread, so the screen stays responsive; the list, the
        // progress bar and the empty-state checks follow on the UI thread once it is complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchInDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built over the same list, now filled, so the
                        // RecyclerView shows all scan results.
                        designsImportAdapter = new DesignsImportAdapter(ImportDesignActivity.this, files);
                        designsrecyclerview.setAdapter(designsImportAdapter);

                        progressBar.setVisibility(View.GONE);
                        if (files != null && files.size() > 0) {
                            no_data_found.setVisibility(View.GONE);

                        } else {
                            no_data_found.setVisibility(View.VISIBLE);

                        }
                    }
                });
            }
        }).start();
        
    }

    // Recursively collects all ".encrypted" files below the given directory
    private void searchInDirectory(String path) {

        File fileInDirectory = new File(path);
        // canRead, exists and isDirectory must all hold; unreadable or missing paths and plain
        // files end the recursion with nothing added.
        boolean directoryhaselements = fileInDirectory.canRead();
        boolean exists = fileInDirectory.exists();
        boolean isdirectory = fileInDirectory.isDirectory();

        if (directoryhaselements && exists && isdirectory) {
            String[] filesInDirectory = fileInDirectory.list();
            // File.list returns null on an I/O error, so such a directory is skipped.
            if(filesInDirectory != null) {
                for (int iterator = 0; iterator < filesInDirectory.length; iterator++) {
                    File listedFile = new File(path + "/" + filesInDirectory[iterator]);
                    boolean isfile = listedFile.isFile();
                    // The path is lowercased, so the match ignores case and "a.ENCRYPTED" is
                    // collected as well; other files are ignored.
                    if (isfile && listedFile.getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".encrypted")) {
                        files.add(listedFile);
                    } else if (listedFile.isDirectory()) {
                        // Each subdirectory is searched fully before the next entry, so the list
                        // holds files in depth-first order.
                        searchInDirectory(listedFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    @Override
    public void onDesignImportItemClick(int position) {

        progressBar.setVisibility(View.VISIBLE);

        // The same file in app-private storage receives the decrypted output on every click.
        File tempDecryptedFile = new File(getFilesDir(), "decryptfile.txt");
        try {
            // Cleared first so a failed decrypt or read leaves it null, which the check below
            // treats as no data.
            SavedDrawingFragment.savedTemplateData = null;
            CryptoUtils.decrypt("ENCRYPTION_KEY16", files.get(position), tempDecryptedFile);
            if (tempDecryptedFile.exists()) {
                try {
                    StringBuilder text = new StringBuilder();
                    Scanner scanner = new Scanner(tempDecryptedFile);
                    while (scanner.hasNextLine()) {
                        String line = scanner.nextLine();
                        // Lines are appended without separators, so line breaks are dropped: a
                        // file holding "a", newline, "b" becomes "ab".
                        text.append(line);
                    }
                    scanner.close();
                    SavedDrawingFragment.savedTemplateData = text.toString();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            progressBar.setVisibility(View.GONE);
            // Non-null means the decrypted file existed and was read, even if it held no text.
            if (SavedDrawingFragment.savedTemplateData != null) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("template","saved");
                startActivity(intent);
                // Finishing removes this screen, so going back from the editor does not return to
                // the import list.
                finish();
            }else {
                Toast.makeText(this, "file data not found", Toast.LENGTH_SHORT).show();
            }

        } catch (CryptoException ex) {
            // A decrypt failure skips reading entirely and reports the same message as a missing
            // file.
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "file data not found", Toast.LENGTH_SHORT).show();
        }



    }
}
