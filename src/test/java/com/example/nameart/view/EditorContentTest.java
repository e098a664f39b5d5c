package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.adapter.FontClanAdapter;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.model.TextClanData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Logos, backgrounds, frames, effects and clan text come from the content server. */
@RunWith(RobolectricTestRunner.class)
public class EditorContentTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    private static RecyclerView loaded(Activity activity, int id) {
        ContentServerRule.await(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(id);
    }

    /** The first background category's pictures, in the background dialog. */
    private static RecyclerView backgrounds(EditorActivity editor) {
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment");
        return dialog == null || dialog.getView() == null ? null
                : dialog.getView().findViewById(R.id.recycler_inner_fragment);
    }

    @Test
    public void aFreeLogoIsAddedAsAPhotoAndAPremiumOneIsLocked() {
        EditorActivity editor = Screens.editorWith("Alice");
        editor.findViewById(R.id.logosBtn).performClick();
        RecyclerView logos = loaded(editor, R.id.logosRecyclerView);

        Screens.row(logos, 1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_watchAdd_Button));
        assertEquals(1, Screens.elements(editor).length);

        Screens.row(logos, 0).performClick();
        ContentServerRule.await(() -> Screens.elements(editor).length == 2);
        PhotoElement logo = (PhotoElement) Screens.elements(editor)[1];
        assertEquals(500f, logo.getBoundingBox().width(), 0.01f);
    }

    @Test
    public void aBackgroundImageFrameAndEffectFillTheirLayers() {
        EditorActivity editor = Screens.editorWith("Alice");
        editor.findViewById(R.id.graphicsBtn).performClick();
        ContentServerRule.await(() -> backgrounds(editor) != null && backgrounds(editor).getAdapter().getItemCount() > 0);
        Screens.row(backgrounds(editor), 0).performClick();
        ImageView background = editor.findViewById(R.id.backgroundImage);
        ContentServerRule.await(() -> background.getDrawable() != null);

        editor.findViewById(R.id.framesBtn).performClick();
        Screens.row(loaded(editor, R.id.framesRecyclerView), 0).performClick();
        ImageView frame = editor.findViewById(R.id.backgroundFrameImage);
        ContentServerRule.await(() -> frame.getDrawable() != null);

        editor.findViewById(R.id.effectBtn).performClick();
        Screens.row(loaded(editor, R.id.effectsmainRecyclerView), 0).performClick();
        ImageView effect = editor.findViewById(R.id.backgroundEffectImage);
        ContentServerRule.await(() -> effect.getDrawable() != null);
    }

    @Test
    public void clanTextBecomesOnePhotoOfItsGlyphs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView styles = new RecyclerView(host);
        styles.setLayoutManager(new LinearLayoutManager(host));
        styles.setAdapter(new FontClanAdapter(host, new ArrayList<>(Arrays.asList(
                new TextClanData("royal", System.getProperty("nameart.assets") + "images/royal.png")))));
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(styles);
        Screens.row(styles, 0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout lines = (LinearLayout) shadowOf(ask).getView();
        ((EditText) lines.getChildAt(0)).setText("Ab");
        ((EditText) lines.getChildAt(1)).setText("cd");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ContentServerRule.await(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent open = Screens.nextStarted(host, EditorActivity.class);
        assertEquals("clan", open.getStringExtra("template"));
        EditorActivity editor = Screens.start(EditorActivity.class, open);
        ContentServerRule.await(() -> Screens.elements(editor).length == 1);
        DrawElement glyphs = Screens.elements(editor)[0];
        assertTrue(glyphs instanceof PhotoElement);
        // Two glyphs of 80 pixels side by side, on each of two rows.
        assertEquals(160, ((PhotoElement) glyphs).getBitmap().getWidth(), 2);
        assertEquals(190, ((PhotoElement) glyphs).getBitmap().getHeight(), 2);
    }
}
