/*
 * Shows one template category as a two-column grid that fills in about ten entries at a time, and
 * opens a chosen template in the editor. The category id from the arguments drives a network fetch
 * into the complete list, and setAdapter and the scroll-triggered loadMoreItems copy batches from
 * it into the list the adapter shows. Choosing a premium template while the app is not purchased
 * first offers an ad or an in-app purchase; any other choice fetches the template file straight
 * away. A closed interstitial ad comes back as an event bus message, which reopens the remembered
 * template, and such messages arrive only between onStart and onStop.
 */
package com.example.nameart.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.R;
import com.example.nameart.adapter.TempleteRecyclerAdapter;
import com.example.nameart.eventes.AdMessageEvent;
import com.example.nameart.model.templates.TemplateDataResponse;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.SkuType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own row-selection listener for the grid adapter and as the click listener for the
 * premium purchase dialog.
 */
public class OuterPagerFragment extends Fragment implements TempleteRecyclerAdapter.TempleteSelectListener, PremiumFragment.OnPremiumButtonClickListener {
    /**
     * Bundle keys under which newInstance stores the category name, id and ad type; init reads
     * them back.
     */
    private static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
    private static final String FRAGMENT_ID_KEY = "FRAGMENT_ID_KEY";
    private static final String FRAGMENT_STATUS_KEY = "FRAGMENT_STATUS_KEY";
    private static final String TAG = "OuterPagerFragment";


    /**
     * Filled from the arguments in init. The name is only used in log output, while the id selects
     * which templates are fetched.
     */
    private String FRAGMENT_CATEGORY_NAME = "";
    private String FRAGMENT_CATEGORY_ID = "";
    private String FRAGMENT_CATEGORY_STATUS = "";
    @BindView(R.id.no_data_found)
    TextView no_data_found;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    RecyclerView recyclerView;
    Button btn_loadMore;
    /**
     * Rows handed to the adapter: a prefix of the complete list, plus one temporary null row while
     * loadMoreItems is waiting.
     */
    ArrayList<TemplateDataResponse> arrayList_templates;
    /**
     * Every template returned by the last fetch for this category, and the source from which
     * visible batches are copied.
     */
    ArrayList<TemplateDataResponse> arrayList_templates_complete;
    TempleteRecyclerAdapter templeteRecyclerAdapter;
    /**
     * Text of the last fetched template file after prefix rewriting. It is static, so it outlives
     * this fragment after the host activity finishes.
     */
    public static String onlineTemplateData;
    ProgressDialog progressDialog;
    /**
     * Number of whole ten-item pages in the last fetch, never below 1. It is static, so all
     * instances share it.
     */
    private static int totalPages = 1;
    /**
     * Static and shared by all instances; set to true when a plain interstitial stands in for a
     * reward ad, and read by the ad-closed event handler to decide whether to open
     * currentTemplate.
     */
    private static boolean reward_interstitial;
    TempleteRecyclerAdapter.TempleteSelectListener templeteSelectListener;
    /**
     * Kept from onAttach and used for toasts, dialogs, the progress dialog and the adapter.
     */
    private Context context;
    private Dialog dialogAdd;
    private PremiumFragment premiumFragment;
    boolean userEarned = false;
    /**
     * Remembered on every selection so the ad-closed handler knows which template to open.
     */
    TemplateDataResponse currentTemplate = null;
    BillingConnector billingConnector;
    /**
     * True from the moment a bottom-of-list load starts until its delayed runnable finishes, so
     * further scroll events cannot start a second load.
     */
    boolean isLoading = false;
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * data travels in arguments and not in constructor parameters.
     */
    public OuterPagerFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Arguments survive fragment recreation, so init can always read the category back from them.
     */
    public static OuterPagerFragment newInstance(String fragmentName, String categoryID, String addType) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG_KEY, fragmentName);
        args.putString(FRAGMENT_ID_KEY, categoryID);
        args.putString(FRAGMENT_STATUS_KEY, addType);
        OuterPagerFragment fragment = new OuterPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outer_pager, container, false);
        // Annotated views must be bound before init, because the fetch it starts ends in
        // setAdapter, which uses no_data_found.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    private void init(View view) {
        arrayList_templates = new ArrayList<>();
        arrayList_templates_complete = new ArrayList<>();
        // Without arguments nothing is fetched and billing is not set up; only a toast is shown.
        if (getArguments() != null) {

            FRAGMENT_CATEGORY_NAME = getArguments().getString(FRAGMENT_TAG_KEY);
            FRAGMENT_CATEGORY_ID = getArguments().getString(FRAGMENT_ID_KEY);
            FRAGMENT_CATEGORY_STATUS = getArguments().getString(FRAGMENT_STATUS_KEY);
            // Created before loadAndSetData so the loading dialog can be shown while the first
            // fetch runs.
            progressDialog = new ProgressDialog(context);
            recyclerView = view.findViewById(R.id.outerfragmentRecycler);
            btn_loadMore = view.findViewById(R.id.id_loadMoreButton);
            // Two columns. The scroll listener later casts this to LinearLayoutManager, which
            // works because GridLayoutManager extends it.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            loadAndSetData(FRAGMENT_CATEGORY_ID);

            // Billing is only set up while the app is not marked purchased, so billingConnector
            // stays null otherwise.
            if (!Constants.getisAppPurchase(getContext())) {
                // consumable
                List<String> consumableIds = new ArrayList<>();
                consumableIds.add("consumable_id1");
                // non-consumable
                List<String> nonConsumableIds = new ArrayList<>();
                nonConsumableIds.add("");
                // subscriptions
                List<String> subscriptionIds = new ArrayList<>();
                subscriptionIds.add("subscription_id1");

                billingConnector = new BillingConnector(getContext(), "")
                        .setConsumableIds(consumableIds)
                        .setNonConsumableIds(nonConsumableIds)
                        .setSubscriptionIds(subscriptionIds)
                        .autoAcknowledge()
                        .autoConsume()
                        .enableLogging()
                        .connect();
                // The listener is attached right after connect so purchase results reach this
                // fragment.
                billingConnectorListener();
            }

        } else {
            Toast.makeText(context, "fragment data not found", Toast.LENGTH_SHORT).show();
        }
    }

    void billingConnectorListener() {
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> skuDetails) {

            }

            @Override
            public void onPurchasedProductsFetched(@NonNull SkuType skuType, @NonNull List<PurchaseInfo> purchases, boolean areSubscriptionsSupported) {

            }

            // Records the purchase, after which templeteSelected stops gating premium templates
            // and showinterstitialad shows nothing.
            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
                Toast.makeText(getContext(), "Item Purchased Successfully", Toast.LENGTH_LONG).show();
                Constants.setAppPurchase(getContext(), true);
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {

            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {

            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
                switch (response.getErrorType()) {
                    case CLIENT_NOT_READY:
                        break;
                    case CLIENT_DISCONNECTED:
                        break;
                    case SKU_NOT_EXIST:
                        break;
                    case CONSUME_ERROR:
                        break;
                    case ACKNOWLEDGE_ERROR:
                        break;
                    case ACKNOWLEDGE_WARNING:
                        break;
                    case FETCH_PURCHASED_PRODUCTS_ERROR:
                        break;
                    case BILLING_ERROR:
                        break;
                    case USER_CANCELED:
                        break;
                    case SERVICE_UNAVAILABLE:
                        break;
                    case BILLING_UNAVAILABLE:
                        break;
                    case ITEM_UNAVAILABLE:
                        break;
                    case DEVELOPER_ERROR:
                        break;
                    case ERROR:
                        break;
                    case ITEM_ALREADY_OWNED:
                        break;
                    case ITEM_NOT_OWNED:
                        break;
                }
            }
        });
    }

    private void loadAndSetData(String catId) {
        if (progressDialog != null) {
            progressDialog.setMessage("Loading Data ... ");
            progressDialog.show();
        }

        // Retrofit on Android delivers these callbacks on the main thread, so they may touch views
        // and lists directly.
        ApiCalls call = ApiClient.getApiClientDemo().create(ApiCalls.class);
        call.getTemplates(catId).enqueue(new Callback<ArrayList<TemplateDataResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<TemplateDataResponse>> call, @NonNull Response<ArrayList<TemplateDataResponse>> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response.body() != null) {
                    Log.i(TAG, FRAGMENT_CATEGORY_NAME + "onResponse: response body is : " + response.body().size());
                    // Both lists are emptied so a response replaces earlier rows rather than
                    // adding to them.
                    if (arrayList_templates.size() > 0) {
                        arrayList_templates.clear();
                    }
                    if (arrayList_templates_complete.size() > 0) {
                        arrayList_templates_complete.clear();
                    }
                    arrayList_templates_complete.addAll(response.body());
                    // Integer division: 25 templates give 2 pages, and 5 give 0, which is raised
                    // to 1.
                    totalPages = arrayList_templates_complete.size() / 10;
                    if (totalPages < 1) {
                        totalPages = 1;
                    }
                    setAdapter();
                } else
                    Toast.makeText(context, "response null , try later ", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<TemplateDataResponse>> call, @NonNull Throwable t) {
                Toast.makeText(context, "failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * Builds a fresh adapter over the visible list and installs the scroll listener that pages in
     * more rows from the complete list.
     */
    private void setAdapter() {

        if (arrayList_templates_complete.size() > 0) {
            no_data_found.setVisibility(View.GONE);
        } else {
            no_data_found.setVisibility(View.VISIBLE);
        }
        // Copies at most the first ten templates: with 4 fetched, all 4 are shown; with 25
        // fetched, indices 0 to 9 are shown.
        for (int i = 0; i < 10; i++) {
            //adding templates into list to show into recycle
            if (arrayList_templates_complete.size() > i)
                arrayList_templates.add(arrayList_templates_complete.get(i));
        }

        templeteRecyclerAdapter = new TempleteRecyclerAdapter(context, arrayList_templates);
        templeteRecyclerAdapter.setTempleteSelectListener(this);
        recyclerView.setAdapter(templeteRecyclerAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The grid's layout manager is a GridLayoutManager, a subclass, so this cast
                // succeeds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // A load starts when the last row is fully visible; with 10 rows shown, that
                    // happens when position 9 is completely on screen.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == arrayList_templates.size() - 1) {
                        //bottom of list!
                        loadMoreItems();
                        // The flag is set after loadMoreItems returns, but its runnable runs later
                        // on this same thread, so the flag is already true until that runnable
                        // clears it.
                        isLoading = true;
                    }
                }
            }
        });
    }


    /**
     * Shows a placeholder row, then after five seconds replaces it with the next batch taken from
     * the complete list.
     */
    private void loadMoreItems() {
        // A null entry becomes an extra last row, and the insert notification lets the adapter
        // draw it at once.
        arrayList_templates.add(null);
        templeteRecyclerAdapter.notifyItemInserted(arrayList_templates.size() - 1);
        // The handler posts to the looper of the calling thread, which is the main thread, so the
        // delayed work may change the adapter.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The placeholder must be removed before appending, or the new templates would
                // land after the null row. After removal, the size equals the placeholder's former
                // index.
                arrayList_templates.remove(arrayList_templates.size() - 1);
                int scrollPosition = arrayList_templates.size();
                templeteRecyclerAdapter.notifyItemRemoved(scrollPosition);

                // Once every fetched template is visible, nothing more is appended, but isLoading
                // is still cleared below.
                if (arrayList_templates.size() != arrayList_templates_complete.size()) {
                    int currentSize = arrayList_templates.size();
                    int nextLimit = currentSize + 10;
                    // The bound is inclusive: with 10 shown and 25 fetched, indices 10 to 20 are
                    // copied, giving 21. The next pass copies 21 to 24, and further passes add
                    // nothing.
                    for (int i = currentSize; i <= nextLimit; i++) {
                        if (arrayList_templates_complete.size() > i) {
                            arrayList_templates.add(arrayList_templates_complete.get(i));
                        }
                    }
                }

                templeteRecyclerAdapter.notifyDataSetChanged();
                // Clearing the flag lets the next scroll to the bottom start another batch.
                isLoading = false;
            }
        }, 5000);
    }


    /**
     * Opens the template directly when the app is purchased or the template is not premium;
     * otherwise shows a dialog that offers an ad or the purchase screen.
     */
    @Override
    public void templeteSelected(TemplateDataResponse template, int position) {
        currentTemplate = template;

        if (!Constants.getisAppPurchase(context)) {
            if (template.getPremium() == 1) {
                dialogAdd = new Dialog(context);
                dialogAdd.setContentView(R.layout.dialogadlayout);
                TextView btnRemoveAdd = dialogAdd.findViewById(R.id.id_watchAdd_Button);
                btnRemoveAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogAdd.dismiss();
                        // Ads are tried in this order: rewarded, rewarded interstitial, then a
                        // plain interstitial. Only the last path opens the template, through the
                        // ad-closed event.
                        if (MenuActivity.mRewardedAd != null) {
                            dialogAdd.dismiss();
                            userEarned = false;
                            MenuActivity.mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                    userEarned = true;
                                }
                            });
                        } else if (MenuActivity.rewardedInterstitialAd != null) {
                            dialogAdd.dismiss();
                            userEarned = false;

                            MenuActivity.rewardedInterstitialAd.show(getActivity(), new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                    userEarned = true;

                                }
                            });
                        } else {
                            dialogAdd.dismiss();
                            // Passing true marks that closing this interstitial should open
                            // currentTemplate.
                            showinterstitialad(true);
                        }
                    }
                });
                TextView btnPurchaseApp = dialogAdd.findViewById(R.id.id_purchaseApp_Button);
                btnPurchaseApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogAdd.dismiss();
                        // The purchase screen is a full-screen dialog fragment that reports its
                        // button press back through onPremiumButtonClick.
                        premiumFragment = new PremiumFragment();
                        premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        // The host activity's window attributes are copied and widened to fill the
                        // screen in both directions.
                        lp.copyFrom(getActivity().getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        getActivity().getWindow().setAttributes(lp);
                        premiumFragment.setOnPremiumButtonClickListener(OuterPagerFragment.this);
                        premiumFragment.show(getChildFragmentManager(), "fragment");
                    }
                });
                dialogAdd.show();
            } else {
                requestTemplateData(template, false);
            }
        } else {
            requestTemplateData(template, false);
        }


    }

    /**
     * Sets the shared flag even when no interstitial is shown, whether because none is loaded or
     * because the app is purchased.
     */
    private void showinterstitialad(boolean b) {
        reward_interstitial = b;
        if (!Constants.getisAppPurchase(getContext()))
            if (MenuActivity.interstitialAd != null) {
                MenuActivity.interstitialAd.show(getActivity());
            }
    }

    /**
     * Fetches the selected template's file as text, rewrites it and hands over to the editor,
     * closing the current activity.
     */
    private void requestTemplateData(TemplateDataResponse template, boolean isAdDismissed) {
        Log.i(TAG, "templeteSelected: template file is : " + template.getTemplateFile());
        if (progressDialog != null) {
            progressDialog.setMessage("Loading Data ... ");
            progressDialog.show();
        }

        ApiCalls call = ApiClient.getApiClientDemo().create(ApiCalls.class);
        call.getTemplateFileData(template.getTemplateFile()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Log.i(TAG, "onResponse: response is   : " + response.body());
                if (response.body() != null) {
                    // Three package-name prefixes in the file text are each rewritten to
                    // Constants.replacment before the editor sees it.
                    onlineTemplateData = response.body();
                    onlineTemplateData = onlineTemplateData.replaceAll("com.alhammd.adminpanel.lib", Constants.replacment);
                    onlineTemplateData = onlineTemplateData.replaceAll("com.app.adminpanel_.lib", Constants.replacment);
                    onlineTemplateData = onlineTemplateData.replaceAll("com.app.adminpanel.lib", Constants.replacment);
                    // The response can arrive after the fragment has left its activity; in that
                    // case the text is kept but no editor is started.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                        // The intent carries only the marker "online"; the template text itself
                        // stays in the static onlineTemplateData.
                        intent.putExtra("template", "online");
                        startActivity(intent);
                        getActivity().finish();
                    }

                } else
                    Toast.makeText(context, "response null , try later ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Toast.makeText(context, "failure ", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });


    }


    /**
     * Called by the purchase dialog; it dismisses that dialog and starts the purchase flow.
     */
    @Override
    public void onPremiumButtonClick() {
        if (premiumFragment != null) {
            premiumFragment.dismiss();
        }
        // billingConnector only exists if init ran while the app was not purchased, which is also
        // the only case in which the purchase dialog is offered.
        billingConnector.purchase(getActivity(), "");
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so ad-closed events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so requestTemplateData can show its dialog and start an
     * activity. Every started instance receives the event and checks the shared flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent event) {

        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed")) {
            if (reward_interstitial) {
                if (currentTemplate != null)
                    requestTemplateData(currentTemplate, true);
            }
        }
    }
}
