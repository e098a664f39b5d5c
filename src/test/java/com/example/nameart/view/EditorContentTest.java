/*
 * Runs the editor and clan-text screens against a local content server that ContentServerRule
 * starts for each test. Each test then waits in the rule's await loop until lists fill or images
 * arrive. The tests cover a free and a premium logo, the background, frame and effect layers at a
 * fixed screen size, and a frame download that fails after the server stops. They also cover a
 * background dialog closed before its reply, and clan text that ends on the board as one photo.
 */
package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.otaliastudios.zoom.ZoomLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Logos, backgrounds, frames, effects and clan text come from the content server. */
@RunWith(RobolectricTestRunner.class)
public class EditorContentTest {
    /**
     * A fresh server for each test; its after() also clears both host properties, and one test
     * calls it itself to cut the server off partway.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Waits until the list exists and its adapter holds at least one row, then looks the view up
     * again, because it may be null or unbound when the wait begins.
     */
    private static RecyclerView loaded(Activity activity, int id) {
        ContentServerRule.await(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(id);
    }

    /** The first background category's pictures, in the background dialog. */
    private static RecyclerView backgrounds(EditorActivity editor) {
        // The background dialog is a DialogFragment tagged "fragment"; until it exists and has
        // built its view, there is no list and null is returned.
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment");
        return dialog == null || dialog.getView() == null ? null
                : dialog.getView().findViewById(R.id.recycler_inner_fragment);
    }

    @Test
    public void aFreeLogoIsAddedAsAPhotoAndAPremiumOneIsLocked() {
        EditorActivity editor = Screens.editorWith("Alice");
        editor.findViewById(R.id.logosBtn).performClick();
        RecyclerView logos = loaded(editor, R.id.logosRecyclerView);

        // Row 1 is a premium logo: tapping it shows the watch-ad dialog and adds nothing, so the
        // board keeps just the text.
        Screens.row(logos, 1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_watchAdd_Button));
        assertEquals(1, Screens.elements(editor).length);

        // Row 0 is free; its picture arrives over the network, so the second element is awaited
        // before it is read.
        Screens.row(logos, 0).performClick();
        ContentServerRule.await(() -> Screens.elements(editor).length == 2);
        PhotoElement logo = (PhotoElement) Screens.elements(editor)[1];
        // The added logo photo is placed 500 pixels wide.
        assertEquals(500f, logo.getBoundingBox().width(), 0.01f);
    }

    /** The editor fits this screen, so its panels keep the board at full size. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBackgroundImageFrameAndEffectFillTheirLayers() {
        // At w360dp-h640dp and xhdpi's density factor of two, the screen measures 720 by 1280
        // pixels.
        EditorActivity editor = Screens.editorWith("Alice");
        editor.findViewById(R.id.graphicsBtn).performClick();
        // The dialog's categories load first; then the first picture of the first category is
        // tapped and must reach the background image view.
        ContentServerRule.await(() -> backgrounds(editor) != null && backgrounds(editor).getAdapter().getItemCount() > 0);
        Screens.row(backgrounds(editor), 0).performClick();
        ImageView background = editor.findViewById(R.id.backgroundImage);
        ContentServerRule.await(() -> background.getDrawable() != null);

        editor.findViewById(R.id.framesBtn).performClick();
        Screens.row(loaded(editor, R.id.framesRecyclerView), 0).performClick();
        ImageView frame = editor.findViewById(R.id.backgroundFrameImage);
        ContentServerRule.await(() -> frame.getDrawable() != null);
        ZoomLayout zoom = editor.findViewById(R.id.zoomLayout);
        // Zoom must still be 1 after the frame, and again after the effect, so neither layer
        // rescales the board.
        assertEquals(1f, zoom.getZoom(), 0.01f);

        editor.findViewById(R.id.effectBtn).performClick();
        Screens.row(loaded(editor, R.id.effectsmainRecyclerView), 0).performClick();
        ImageView effect = editor.findViewById(R.id.backgroundEffectImage);
        ContentServerRule.await(() -> effect.getDrawable() != null);
        assertEquals(1f, zoom.getZoom(), 0.01f);
    }

    @Test
    public void aFrameThatFailsToLoadClosesItsProgressDialog() {
        EditorActivity editor = Screens.editorWith("Alice");
        editor.findViewById(R.id.framesBtn).performClick();
        RecyclerView frames = loaded(editor, R.id.framesRecyclerView);
        // Stopping the server and clearing its hosts here makes the coming frame download fail.
        server.after();
        Screens.row(frames, 0).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog appears with the tap and must close by itself once the failure
        // arrives.
        assertTrue(progress.isShowing());
        ContentServerRule.await(() -> !progress.isShowing());
    }

    @Test
    public void aBackgroundDialogClosedBeforeItsCategoriesArriveIsLeftAlone() throws Exception {
        EditorActivity editor = Screens.editorWith("Alice");
        // A plain socket on a free loopback port receives the category request and leaves it
        // unanswered, so the dialog can be dismissed while the request is pending.
        try (ServerSocket late = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("nameart.server", "http://127.0.0.1:" + late.getLocalPort() + "/");
            editor.findViewById(R.id.graphicsBtn).performClick();
            ShadowLooper.idleMainLooper();
            ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment")).dismiss();
            // The dismiss is run on the looper before any reply exists.
            ShadowLooper.idleMainLooper();
            try (Socket request = late.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream()));
                // Reads request lines up to the blank line that ends the HTTP headers, then
                // answers with an empty JSON array of two bytes.
                while (!in.readLine().isEmpty()) {
                    // the request's headers
                }
                request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n[]".getBytes());
            }
        }
        // The pause and drain let the late reply be handled; the dismissed dialog must not come
        // back.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragment"));
    }

    /** Taps the first clan style and answers its dialog with the two lines. */
    private static void askForClanText(RecyclerView styles, String top, String bottom) {
        Screens.row(styles, 0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The clan dialog's view is a LinearLayout whose first two children are the top and bottom
        // text fields.
        LinearLayout lines = (LinearLayout) shadowOf(ask).getView();
        ((EditText) lines.getChildAt(0)).setText(top);
        ((EditText) lines.getChildAt(1)).setText(bottom);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clanTextFromTheMenuBecomesOnePhotoOfItsGlyphs() {
        MenuActivity menu = Screens.start(MenuActivity.class, new Intent());
        Screens.click(menu.findViewById(android.R.id.content), "Clan text");
        // The menu's "Clan text" button starts the clan screen, which is then created from that
        // very intent.
        TextClanActivity clan = Screens.start(TextClanActivity.class, Screens.nextStarted(menu, TextClanActivity.class));
        RecyclerView styles = loaded(clan, R.id.textClanRecycler);
        askForClanText(styles, "Ab", "");
        // One empty field is refused with a toast; with both filled, the editor opens with the
        // clan template and the clan screen finishes.
        assertEquals("Enter text in both fields", ShadowToast.getTextOfLatestToast());
        askForClanText(styles, "Ab", "cd");

        Intent open = Screens.nextStarted(clan, EditorActivity.class);
        assertEquals("clan", open.getStringExtra("template"));
        assertTrue(clan.isFinishing());
        EditorActivity editor = Screens.start(EditorActivity.class, open);
        // The glyphs are fetched, so the single photo element is awaited.
        ContentServerRule.await(() -> Screens.elements(editor).length == 1);
        assertTrue(Screens.elements(editor)[0] instanceof PhotoElement);
        // Two glyphs of 80 pixels side by side, on each of two rows.
        byte[] png = Screens.board(editor).exportData().getResources().values().iterator().next();
        Bitmap glyphs = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(160, glyphs.getWidth(), 2);
        assertEquals(190, glyphs.getHeight(), 2);
    }
}
