/*
 * Builds the mobile-clinics home screen: a looping image banner with indicator dots, a
 * recommended-doctor strip, a title bar and entry tiles that open feature screens. onCreateView
 * only inflates the layout; onActivityCreated then calls initViews, which finds the views, sizes
 * them from the screen width, attaches listeners and requests home data. loadHomeImages and
 * loadRecommendDoctors read the banner images and recommended doctors from cached JSON. While the
 * fragment is resumed, a timer advances currentBanner every seven seconds and signals
 * bannerHandler, and onPause stops that timer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.ex.HomePageImage;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.SelfInspectionActivity;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MobileClinicsFragment extends BaseFragment implements View.OnClickListener {

    private View freeclinicsView;
    private View chooseDoctorView;
    private View freeExpertsView;
    private View nurseView;
    /**
     * Pager for the banner; BannerTask also uses it as the lock around each currentBanner step.
     */
    ViewPager bannerPager;
    private View groupChatView;
    private View helperView;
    private LinearLayout doctorLayout;
    AddChatGroupHorizontalListView recommendList;
    /**
     * Doctors decoded by loadRecommendDoctors; the strip is refreshed only when this list is
     * non-empty.
     */
    ArrayList<Doctor> recommendDoctors;
    private LinearLayout pointContainer;
    /**
     * Image entries behind the banner; setupBanner puts in one default entry when none are cached,
     * and BannerTask reads its size.
     */
    List<HomePageImage> homeImages;
    private TitleBarController titleBar;
    private View rootView;
    HomeBannerPagerAdapter bannerAdapter;

    private ImageView groupChatImage;
    private TextView groupChatText;
    /**
     * Created in onResume and shut down and cleared in onPause, so it runs only while the fragment
     * is resumed.
     */
    ScheduledExecutorService bannerTimer;
    /**
     * One indicator dot per image, filled only when there are at least two images.
     */
    ArrayList<ImageView> pointViews = new ArrayList();
    /**
     * Starts at -1 so that the first timer tick yields 0.
     */
    int currentBanner = -1;
    boolean loaded = false;
    /**
     * Receives one message per BannerTask tick.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler bannerHandler = new BannerHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.activity = MainActivity.instance;
        View view;
        // With no container, the base class's view is returned and rootView stays unset, while
        // initViews reads all its views from rootView.
        if (container == null) {
            view = super.onCreateView(inflater, container,
                    savedInstanceState);
        } else {
            this.rootView = inflater.inflate(
                    R.layout.fragment_mobileclinics, container, false);
            view = rootView;
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so when a container was given, rootView is already inflated by
        // the time the views are looked up.
        initViews();
    }

    private void initViews() {
        this.groupChatImage = (ImageView) this.rootView.findViewById(R.id.mobileclinics_group_chat_img);
        this.groupChatText = (TextView) this.rootView.findViewById(R.id.mobileclinics_group_chat_tv);
        String chatName;
        char[] chars;
        // A cached buySW value of "1" swaps the group-chat tile's image and label; otherwise the
        // layout's own image and text stay.
        if ("1".equals(StorageUtils.getUserString("buySW"))) {
            this.groupChatImage.setImageResource(R.drawable.mobileclinics_consociation_buy);
            chatName = StorageUtils.getUserString("buyName");
            // Short names are spread out with spaces between the characters
            if (!TextUtils.isEmpty(chatName) && chatName.length() <= 3) {
                chars = chatName.toCharArray();

                // For example, "ABC" becomes "A B C", while names of four or more characters are
                // shown as stored.
                for (int i = 0; i < chars.length; ++i) {
                    if (i == 0) {
                        chatName = String.valueOf(chars[i]);
                    } else {
                        chatName = chatName + " " + String.valueOf(chars[i]);
                    }
                }
            }

            this.groupChatText.setText(chatName);
        }


        this.freeclinicsView = this.rootView.findViewById(R.id.mobileclinics_freeclinics);
        this.chooseDoctorView = this.rootView.findViewById(R.id.mobileclinics_chosedocotor);
        this.freeExpertsView = this.rootView.findViewById(R.id.mobileclinics_freeExperts);
        this.nurseView = this.rootView.findViewById(R.id.mobileclinics_guiding_nurse);
        this.groupChatView = this.rootView.findViewById(R.id.mobileclinics_group_chat_ll);
        this.helperView = this.rootView.findViewById(R.id.mobileclinics_helper_myself_ll);

        bannerPager = (ViewPager) rootView.findViewById(R.id.mobileclinics_viewpager);
        doctorLayout = (LinearLayout) rootView.findViewById(R.id.bottom_doctor);
        // The screen width drives both heights: on a 720-pixel-wide screen the banner is 240
        // pixels tall and the doctor area 330 (720 * 11 / 24).
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3);
        bannerPager.setLayoutParams(params);

        doctorLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 11 / 24));

        bannerAdapter = new HomeBannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        pointContainer = (LinearLayout) rootView.findViewById(R.id.headpagerchage);

        recommendList = (AddChatGroupHorizontalListView) rootView.findViewById(R.id.fragment_mobileclinics_ReconmedDoctor_list);
        recommendList.setItemClickListener(new DoctorItemClickListener(this));

        this.freeclinicsView.setOnClickListener(this);
        this.chooseDoctorView.setOnClickListener(this);
        this.freeExpertsView.setOnClickListener(this);
        this.nurseView.setOnClickListener(this);
        this.groupChatView.setOnClickListener(this);
        this.helperView.setOnClickListener(this);

        this.titleBar = new TitleBarController();
        this.titleBar.bindTitleBar(this.rootView, R.string.AskQuestionFragment010);
        // Home data is requested last, once all views are found and listeners attached.
        loadHomeData();
    }

    /**
     * Each tile opens its feature screen and records an event through AppUtils.trackEvent, picking
     * a guest event name when the tourist prompt shows or isTravelPreview is true.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.mobileclinics_freeclinics:
                // When the tourist prompt is shown, only the guest event is recorded and no screen
                // opens.
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this.activity)) {
                    AppUtils.trackEvent(this.activity, "PatientPortal_FreeQA");
                    startActivity(new Intent(this.activity, FreeclinicsActivity.class));
                } else {
                    AppUtils.trackEvent(this.activity, "PatientPortal_Guest_FreeQA");
                }
                break;
            case R.id.mobileclinics_chosedocotor:
                // Unlike free clinics, choosing a doctor opens for guests too; only the event name
                // differs.
                if (!MyApplication.isTravelPreview()) {
                    AppUtils.trackEvent(this.activity, "PatientPortal_ChooseDoctor");
                } else {
                    AppUtils.trackEvent(this.activity, "PatientPortal_Guest_ChooseDoctor");
                }
                i = new Intent(this.activity, ChooseDoctorAskActivity.class);
                i.putExtra("OpenType", "1");
                this.startActivity(i);
                break;
            case R.id.mobileclinics_freeExperts:
                AppUtils.trackEvent(this.activity, "PatientPortal_GroupChat");
                this.startActivity(new Intent(this.activity, GroupChatListActivity.class));
                break;
            case R.id.mobileclinics_group_chat_ll:
                // Guests get the prompt and leave here before any screen opens.
                if (ConfirmDialogs.showTouristPromptIfNeeded(this.activity)) {
                    AppUtils.trackEvent(this.activity, "PatientPortal_Guest_GotoYYW");
                    return;
                }
                AppUtils.trackEvent(this.activity, "PatientPortal_GotoYYW");
                // With buySW "1", the tile opens a web view at the cached buyUrl instead of the
                // group-chat list, matching the label set in initViews.
                if ("1".equals(StorageUtils.getUserString("buySW"))) {
                    this.activity.startActivity(
                            new Intent(this.activity, WebViewActivity.class)
                                    .putExtra("url",
                                            StorageUtils.getUserString("buyUrl")));
                    return;
                }

                this.startActivity(new Intent(this.activity, GroupChatListActivity.class));
                break;
            case R.id.mobileclinics_helper_myself_ll:
                if (!MyApplication.isTravelPreview()) {
                    AppUtils.trackEvent(this.activity, "PatientPortal_SelfInspect");
                } else {
                    AppUtils.trackEvent(this.activity, "PatientPortal_Guest_SelfInspect");
                }
                this.startActivity(new Intent(this.activity, SelfInspectionActivity.class));
                break;
            case R.id.mobileclinics_guiding_nurse:
                if (!MyApplication.isTravelPreview()) {
                    AppUtils.trackEvent(this.activity, "PatientPortal_GuildNurse");
                } else {
                    AppUtils.trackEvent(this.activity, "PatientPortal_Guest_GuildNurse");
                }
                // The chat opens only when ChatDatabase.getLastTopicId returns a non-empty id;
                // otherwise the tap does nothing beyond recording the event.
                String topicId = ChatDatabase.getLastTopicId("-99");
                if (!TextUtils.isEmpty(topicId)) {
                    i = new Intent(this.activity, ChatActivity.class);
                    i.putExtra("topicId", topicId);
                    this.startActivity(i);
                }
        }

    }

    /**
     * Decodes the cached recommended-doctor JSON and, when it holds at least one doctor, posts
     * DoctorListRefreshRunnable to the strip's message queue so that the update runs on the UI
     * thread.
     */
    final void loadRecommendDoctors() {
        recommendDoctors = GsonUtil.createDefaultGson().fromJson(StorageUtils.getUserString("recomendDoctorList"), new
                DoctorListTypeToken(this).getType());
        if (recommendDoctors != null && recommendDoctors.size() > 0) {
            this.recommendList.post(new DoctorListRefreshRunnable(this));
        }
    }

    /**
     * Decodes the cached home image list and rebuilds the banner from it; a null or empty result
     * falls back to the default banner in setupBanner.
     */
    final void loadHomeImages() {
        this.homeImages = (List) GsonUtil.createDefaultGson().fromJson(StorageUtils.getUserString("homepageImageList"), new HomeImageListTypeToken(this).getType());
        setupBanner();
    }

    private void loadHomeData() {
        // Clears the shared HttpHelper.showLoading flag before this request; the flag is static,
        // so the change is not limited to this fragment.
        HttpHelper.showLoading = false;
        HttpHelper.requestWithCallback(this.activity, "homepageV2_getDatas.action", new RequestParams(), new HomeDataCallback(this));
    }

    /**
     * Rebuilds the banner pages and dots from homeImages. With n > 1 images, the pages are a copy
     * of the last image, the n images, then a copy of the first, n + 2 in all: for images A, B, C
     * that is C, A, B, C, A, and the pager starts at page 1 (A). One image gives a single page,
     * and no images give one page with the default drawable, backed by a placeholder entry.
     */
    final void setupBanner() {
        ArrayList<View> views = new ArrayList();
        if (this.homeImages != null && this.homeImages.size() != 0) {
            int i;
            HomePageImage homeImage;
            ImageView view;
            // With more than one image, the last and first are repeated at the ends so the pager can wrap around
            if (this.homeImages.size() > 1) {
                homeImage = this.homeImages.get(this.homeImages.size() - 1);
                view = new ImageView(this.activity);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PhotoPicker.displayOriginal(view, homeImage.getImgeUrl());
                views.add(view);
            }

            for (i = 0; i < this.homeImages.size(); ++i) {
                homeImage = this.homeImages.get(i);
                view = new ImageView(this.activity);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PhotoPicker.displayOriginal(view, homeImage.getImgeUrl());
                views.add(view);
            }

            if (this.homeImages.size() > 1) {
                homeImage = this.homeImages.get(0);
                view = new ImageView(this.activity);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PhotoPicker.displayOriginal(view, homeImage.getImgeUrl());
                views.add(view);
            }
        } else {
            // The placeholder entry has no image URL and keeps homeImages at size 1, so BannerTask
            // and the size checks below see one image.
            ImageView view = new ImageView(this.activity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.app_banner));
            views.add(view);
            this.homeImages = new ArrayList();
            HomePageImage homeImage = new HomePageImage();
            homeImage.setImgeUrl(null);
            homeImage.setOpenBrower("_self");
            homeImage.setOpenUrl("http://www.homepage.example/");
            this.homeImages.add(homeImage);
        }

        // The adapter gets the image entries and the page views separately; when padded, the views
        // hold two more items than the images.
        this.bannerAdapter.setImages(this.homeImages);
        this.bannerAdapter.setViews(views);
        if (this.homeImages.size() > 1) {
            this.bannerPager.setCurrentItem(1);
        }

        this.pointContainer.removeAllViews();
        this.pointViews.clear();
        // Dots are made only for two or more images, one per real image, so the padded copies get
        // none.
        if (this.homeImages != null && this.homeImages.size() >= 2) {
            for (int i = 0; i < this.homeImages.size(); ++i) {
                ImageView img = (ImageView) View.inflate(this.activity, R.layout.viewpager_switch_point, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first dot has no left margin and each later one has 20 pixels; the first
                // alone starts disabled, while the rest start enabled.
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(20, 0, 0, 0);
                }

                img.setLayoutParams(layoutParams);
                if (i == 0) {
                    img.setEnabled(false);
                } else {
                    img.setEnabled(true);
                }

                // Tapping a dot moves the pager to the page whose index equals the dot's position.
                img.setOnClickListener(new BannerPointClickListener(i));
                this.pointContainer.addView(img);
                this.pointViews.add(img);
            }
        }

    }

    @Override
    public void onPause() {
        // Shutting down stops further ticks, and clearing the field means each onResume creates a
        // fresh executor.
        if (this.bannerTimer != null) {
            this.bannerTimer.shutdown();
        }

        this.bannerTimer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.bannerTimer = Executors.newSingleThreadScheduledExecutor();
        // Ticks start after 7 seconds and repeat every 7 seconds on the executor's single
        // background thread; each tick only posts a message to bannerHandler.
        this.bannerTimer.scheduleAtFixedRate(new MobileClinicsFragment.BannerTask(), 7L, 7L, TimeUnit.SECONDS);
    }

    /**
     * Advances currentBanner one step per tick and signals bannerHandler. The cycle length counts
     * the two padding pages: with 3 images len is 5, so currentBanner goes 0, 1, 2, 3, 4, 0, while
     * with one image len is 1 and it stays 0.
     */
    class BannerTask implements Runnable {
        @Override
        public void run() {
            // Each step runs while holding the bannerPager lock, so other code synchronizing on
            // the pager sees the index change and the message together.
            synchronized (MobileClinicsFragment.this.bannerPager) {
                int len = MobileClinicsFragment.this.homeImages.size();
                if (len > 1) {
                    len += 2;
                }

                MobileClinicsFragment.this.currentBanner = (MobileClinicsFragment.this.currentBanner + 1) % len;
                MobileClinicsFragment.this.bannerHandler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Click handler for one indicator dot; its index is fixed when setupBanner builds the dot.
     */
    class BannerPointClickListener implements View.OnClickListener {
        private int index;

        public BannerPointClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            MobileClinicsFragment.this.bannerPager.setCurrentItem(this.index);
        }
    }
}
