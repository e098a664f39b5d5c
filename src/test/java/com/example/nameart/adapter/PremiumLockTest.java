/*
 * Checks that the lock icon on logo and template rows follows each item's premium flag and goes
 * away once the purchase flag is stored. lockOf creates and binds a holder for one position
 * through the adapter's public calls and returns its lockImage view. markPurchased writes the flag
 * to shared preferences, and the checks after it build fresh adapters. The flag stays set for the
 * rest of a test, so each test checks the unpurchased state first.
 */
package com.example.nameart.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.model.LogoModel;
import com.example.nameart.model.templates.TemplateDataResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock icons on logos and templates follow the premium flag of each item and the purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumLockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Marks the app as purchased the way the purchase flow records it, from the test alone. */
    private void markPurchased() {
        // commit writes before returning, so the assertions that follow cannot run ahead of the
        // stored flag.
        context.getSharedPreferences("Prefrence", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefrenceBoolean", true).commit();
    }

    private View lockOf(RecyclerView.Adapter adapter, int position) {
        // The FrameLayout is only the parent for inflation; the view type comes from the adapter,
        // so an adapter with several row layouts gets the right one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.lockImage);
    }

    private LogosDataAdapter logos() {
        // Three logos: one flagged "TRUE", which the test expects to lock, so the flag is matched
        // in upper case too; one flagged "false"; and one built without a flag, which the test
        // expects to stay unlocked.
        return new LogosDataAdapter(context, new ArrayList<>(Arrays.asList(
                new LogoModel("a.png", "TRUE"), new LogoModel("b.png", "false"), new LogoModel("c.png"))), null);
    }

    @Test
    public void premiumLogosAreLockedUntilThePurchase() {
        LogosDataAdapter adapter = logos();
        assertEquals(View.VISIBLE, lockOf(adapter, 0).getVisibility());
        assertEquals(View.GONE, lockOf(adapter, 1).getVisibility());
        assertEquals(View.GONE, lockOf(adapter, 2).getVisibility());

        markPurchased();
        // A new adapter is built after the purchase, so the check covers adapters created once the
        // flag is set.
        assertEquals(View.GONE, lockOf(logos(), 0).getVisibility());
    }

    @Test
    public void templatesShowAClosedOrOpenLockUntilThePurchase() {
        // The templates differ in their file names and their last argument, 0 for the free one and
        // 1 for the paid one.
        ArrayList<TemplateDataResponse> list = new ArrayList<>(Arrays.asList(
                new TemplateDataResponse(1, "free.json", "free.png", "", "1", 0),
                new TemplateDataResponse(2, "paid.json", "paid.png", "", "1", 1)));
        // The adapter reverses the list: the premium template comes first.
        TempleteRecyclerAdapter adapter = new TempleteRecyclerAdapter(context, list);
        ImageView premium = (ImageView) lockOf(adapter, 0);
        ImageView free = (ImageView) lockOf(adapter, 1);
        assertEquals(View.VISIBLE, premium.getVisibility());
        assertEquals(View.VISIBLE, free.getVisibility());
        // Unlike a free logo, a free template shows an open lock before the purchase rather than
        // no icon.
        assertEquals(R.drawable.ic_baseline_lock_24, shadowOf(premium));
        assertEquals(R.drawable.ic_baseline_lock_open_24, shadowOf(free));

        markPurchased();
        assertEquals(View.GONE, lockOf(new TempleteRecyclerAdapter(context, list), 0).getVisibility());
    }

    private static int shadowOf(ImageView view) {
        // Robolectric records the resource id a drawable was created from, which is how the two
        // lock icons are told apart.
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
