/*
 * Exercises the saved-work screen. A picture file written into the app's nameart folder is listed
 * and then deleted. A drawing exported from the editor appears on the Drawing tab and reopens, and
 * a shared encrypted design is copied into Download and imported back. Dialogs are answered
 * through the positive button of the latest alert, and the main looper is drained after each so
 * that the answer's effects can be seen.
 */
package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Saved pictures and drawings: listing, deleting, re-editing, sharing and importing a design. */
@RunWith(RobolectricTestRunner.class)
public class SavedDesignsTest {

    private SavedActivity saved() {
        return Screens.start(SavedActivity.class, new Intent(RuntimeEnvironment.getApplication(), SavedActivity.class));
    }

    private static void answer(String text) {
        // Types into the EditText that makes up the whole view of the latest alert, unless text is
        // null, then confirms and drains the looper so the dialog's action has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Exports the editor's drawing under the name through its options menu. */
    private static void export(EditorActivity editor, String name) {
        // The export item of the options menu asks for a name in an alert that answer fills.
        shadowOf(editor).clickMenuItem(R.id.export_menu);
        answer(name);
    }

    @Test
    public void aSavedPictureIsListedAndDeleted() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nameart");
        folder.mkdirs();
        // An 8 by 8 PNG in files/nameart is enough for the saved list to show one row.
        File picture = new File(folder, "IMG_20260101_120000.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SavedActivity saved = saved();
        RecyclerView pictures = saved.findViewById(R.id.recyclerviewsavedlogos);
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertTrue(pictures.getHeight() > 0);

        Screens.row(pictures, 0).findViewById(R.id.deleteDesign).performClick();
        // The delete button asks for confirmation; answering with no text just presses yes.
        answer(null);

        // Both the file and its row are gone.
        assertFalse(picture.exists());
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.recyclerviewsavedlogos)).getAdapter().getItemCount());
    }

    @Test
    public void anExportedDrawingIsListedOnTheDrawingTabAndReopens() {
        EditorActivity editor = Screens.editorWith("Alice");
        // An empty name is refused: the editor stays open and keeps its selection.
        export(editor, "");
        assertFalse(editor.isFinishing());
        assertTrue(Screens.elements(editor)[0].isSelected());
        // A real name exports the drawing and finishes the editor, which has cleared the selection
        // by then.
        export(editor, "mine");
        assertTrue(editor.isFinishing());
        assertFalse(Screens.elements(editor)[0].isSelected());

        SavedActivity saved = saved();
        TabLayout tabs = saved.findViewById(R.id.tablayout);
        // Of the two tabs, the second lists drawings, and it is selected before the drawing list
        // is read.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Drawing", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView drawings = saved.findViewById(R.id.recyclerviewsaveddrawing);
        assertEquals(1, drawings.getAdapter().getItemCount());
        Screens.row(drawings, 0).findViewById(R.id.editDesign).performClick();

        Intent reopen = Screens.nextStarted(saved, EditorActivity.class);
        // Edit reopens the editor with the saved template and the exported text.
        assertEquals("saved", reopen.getStringExtra("template"));
        EditorActivity reopened = Screens.start(EditorActivity.class, reopen);
        assertEquals("Alice", ((TextElement) Screens.elements(reopened)[0]).getText());
    }

    @Test
    public void aSharedDesignIsImportedIntoTheEditor() throws Exception {
        export(Screens.editorWith("Bob"), "bob");
        SavedActivity saved = saved();
        RecyclerView drawings = saved.findViewById(R.id.recyclerviewsaveddrawing);
        // The grid image of the exported drawing is tapped before the share button, which is found
        // through the list's parent; the name typed into its dialog names the encrypted file.
        Screens.row(drawings, 0).findViewById(R.id.image_grid).performClick();
        ((android.view.View) saved.findViewById(R.id.recyclerviewsaveddrawing).getParent())
                .findViewById(R.id.shareImage).performClick();
        answer("bob");
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        // Sharing opens a chooser and leaves a non-empty bob.encrypted under drawingencrypted in
        // the files directory.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File shared = new File(saved.getFilesDir(), "drawingencrypted/bob.encrypted");
        assertTrue(shared.length() > 0);

        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // The shared file and a plain-text file, both with the .encrypted suffix, are placed in
        // external Download, where the importer finds them.
        Files.copy(shared.toPath(), new File(download, "bob.encrypted").toPath());
        Files.write(new File(download, "broken.encrypted").toPath(), "not a design".getBytes());
        Screens.grantStorage();
        ActivityController<ImportDesignActivity> opening = Robolectric.buildActivity(ImportDesignActivity.class).create();
        // The storage is searched off the UI thread, which keeps showing the progress bar.
        assertEquals(View.VISIBLE, opening.get().findViewById(R.id.progressBar).getVisibility());
        // The rest of the lifecycle runs afterwards, and the list is then awaited until both files
        // are found.
        ImportDesignActivity importer = opening.start().postCreate(null).resume().visible().get();
        RecyclerView designs = importer.findViewById(R.id.designsrecyclerview);
        ContentServerRule.await(() -> designs.getAdapter().getItemCount() == 2);
        // The order of the found files is not fixed, so the broken file's index is read from the
        // importer's files list.
        int broken = importer.files.get(0).getName().equals("broken.encrypted") ? 0 : 1;
        Screens.row(designs, broken).performClick();
        // The plain-text file gives a toast instead of a design, and the progress bar is hidden
        // again.
        assertEquals("file data not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, importer.findViewById(R.id.progressBar).getVisibility());
        Screens.row(designs, 1 - broken).performClick();

        // The valid file opens the editor with the text "Bob" restored.
        Intent open = Screens.nextStarted(importer, EditorActivity.class);
        EditorActivity editor = Screens.start(EditorActivity.class, open);
        assertEquals("Bob", ((TextElement) Screens.elements(editor)[0]).getText());
    }
}
