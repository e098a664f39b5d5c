/*
 * Tests drive the templates screen against the content server that ContentServerRule provides:
 * categories become tabs, a category's templates fill a grid, a premium template opens a purchase
 * dialog and a free one starts the editor. Each test starts TemplatesActivity, waits with
 * ContentServerRule.await until a condition holds, then reads views, toasts, dialogs and started
 * intents through Robolectric shadows. The last three tests cover failure: no active network, a
 * server address where the call fails, and a server that never answers while the screen is torn
 * down.
 */
package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.shape.CircleElement;
import com.google.android.material.tabs.TabLayout;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Templates come from the content server by category; a free one opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * As a JUnit Rule it wraps every test method in this class.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    private TemplatesActivity templates() {
        return Screens.start(TemplatesActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplatesActivity.class));
    }

    /**
     * Looked up on each call because the list may not exist yet; callers that wait check the
     * result for null.
     */
    private static RecyclerView templateList(TemplatesActivity activity) {
        return activity.findViewById(R.id.outerfragmentRecycler);
    }

    @Test
    public void aFreeTemplateOpensInTheEditorAndAPremiumOneIsLocked() {
        TemplatesActivity activity = templates();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_dialog_fragment);
        // Two tabs means both categories have arrived, with Love first.
        ContentServerRule.await(() -> tabs.getTabCount() == 2);
        assertEquals("Love", tabs.getTabAt(0).getText().toString());
        ContentServerRule.await(() -> templateList(activity) != null && templateList(activity).getAdapter() != null);
        RecyclerView list = templateList(activity);
        // A grid that shows whole ends in a loading row, its paging spinner.
        int templates = 0;
        // Only view type 0 counts as a template, so the loading row is skipped: three items with
        // one spinner give two.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            templates += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        assertEquals(2, templates);
        // A nonzero height shows the grid was laid out on screen rather than left collapsed.
        assertTrue(list.getHeight() > 0);

        // The list comes reversed: the premium template first.
        Screens.row(list, 0).performClick();
        // A premium row opens a dialog holding the purchase button instead of starting the editor.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_purchaseApp_Button));
        // Dismissed so the next click acts on the screen with no dialog left open.
        ShadowDialog.getLatestDialog().dismiss();

        Screens.row(list, 1).performClick();
        // peek leaves the intent queued, so nextStarted below still finds it.
        ContentServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = Screens.nextStarted(activity, EditorActivity.class);
        assertEquals("online", open.getStringExtra("template"));
        // Started from the very intent the screen sent, so the layer's elements come from the
        // chosen template.
        EditorActivity editor = Screens.start(EditorActivity.class, open);
        DrawElement[] elements = Screens.elements(editor);
        assertTrue(elements[0] instanceof CircleElement);
        assertEquals("Love", ((TextElement) elements[1]).getText());
    }

    @Test
    public void withoutNetworkTheRefreshButtonShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline, so its checks can
        // run at once without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TemplatesActivity activity = templates();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshBtn).getVisibility());
        // The expected toast keeps its trailing space.
        assertEquals("Check Your Internet Connection ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCallSaysSo() {
        System.setProperty("nameart.server", "http://127.0.0.1:1/");
        TemplatesActivity activity = templates();
        ContentServerRule.await(() -> "failure ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshBtn).getVisibility());
        // A result that comes back before any category has loaded reaches no page.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void templatesThatFailAfterTheScreenIsLeftStillSaySo() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Built directly so the screen goes through create, start and resume and asks for
            // categories before the server address changes.
            ActivityController<TemplatesActivity> screen = Robolectric.buildActivity(TemplatesActivity.class).setup();
            // The categories are already asked of the content server; the templates go to one
            // that takes the request and never answers.
            System.setProperty("nameart.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            // Once the list exists, the template request goes to the silent socket.
            ContentServerRule.await(() -> templateList(screen.get()) != null);
            // Tears the screen down while that request is still pending.
            screen.pause().stop().destroy();
        }
        // String.valueOf turns a missing toast into "null", so the check stays false rather than
        // throwing; only the prefix is fixed.
        ContentServerRule.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("failure "));
    }
}
