/*
 * Loads one image from a URI passed in the launching intent and sizes a GPU-rendered view to fit
 * its holder. The user can then stack adjustment tools and downloadable effects on the image and
 * save it. Clicks on the two horizontal lists go through onClicked into switchFilterTo, which
 * keeps one filter per FilterType in hmFilters and rebuilds a GPUImageFilterGroup from all of
 * them, so each tool's setting persists while others are added. The seek bar drives
 * mFilterAdjuster; Done stores its position into the current filter, while Cancel and Back replay
 * the stored value. Saving writes a JPEG, waits three seconds on a background thread, then shows
 * the result through a Handler.
 */
package jalvovo.cie_image_effect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.SuccessDialog;
import com.bramerel.effect.collection.dialog.WarningDialog;
import com.bramerel.effect.collection.tasks.GetVideoCreatorPackageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.PathUtil;
import com.bramerel.effect.collection.utils.Utils;
import com.squareup.picasso.Picasso;

import image_effect.old_effects.GPUImage;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageFilterGroup;
import image_effect.old_effects.GPUImageView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.InterstitialAdManager;

import org.json.JSONObject;

import jalvovo.cie_image_effect.adapter.EffectAdapter;
import jalvovo.cie_image_effect.adapter.ToolAdapter;
import jalvovo.cie_image_effect.dialog.DownloadFilterDialog;
import jalvovo.cie_image_effect.listener.OnItemClickListenerDelegate;
import jalvovo.cie_image_effect.tools.MagicImageFilterTools;
import jalvovo.cie_image_effect.tools.Util;

/**
 * The activity is its own listener for list clicks, the seek bar, buttons, the picture-saved
 * callback and the task hooks, so every callback works on the same fields below.
 */
public class PhotoEffectActivity extends Activity implements OnItemClickListenerDelegate, SeekBar.OnSeekBarChangeListener, View.OnClickListener, GPUImageView.OnPictureSavedListener, MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate{

    private GPUImageView mGPUImageView;
    private RecyclerView recyViewEffect, recyViewTool;
    /**
     * Keyed by FilterType, so EFFECTS holds only the latest effect while BRIGHTNESS, CONTRAST and
     * the others stay alongside it; a new effect replaces the old one instead of stacking.
     */
    private HashMap<GPUImageFilter.FilterType, GPUImageFilter> hmFilters = new HashMap<>();
    private ToolAdapter mToolsAdapter;
    /**
     * Rebuilt on every switchFilterTo call and null until the first tool or effect is picked,
     * which is why onProgressChanged checks it before adjusting.
     */
    private MagicImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Key into hmFilters of the filter being edited; Done, Cancel and Back look the filter up
     * through it.
     */
    private GPUImageFilter.FilterType currentFilterType;
    private MagicImageFilterTools mMagicFilterTools;
    private EffectAdapter mEffectAdapter;
    private SeekBar mSeekBar;
    private ImageView ivOriginalImage, ivSave;
    private LinearLayout llCancelSeekBar, llDoneSeekBar, llEffectsHolder, llDoneEffect;
    private SaveImageSuccessfullyDialog mSaveImageSuccessfullyDialog;
    private Animation animSlideInLeft, animSlideOutLeft, animSlideUp, animSlideDown, animGrowFromMiddle, animShrinkToMiddle, animFadeIn, animFadeOut;
    private TextView tvToolsName, tvProgressSeekBar;
    /**
     * savedImage is the file name chosen at save time and reused afterwards to build the full
     * path; listEffect is the stored string of active effect positions read in initControl.
     */
    private String savedImage, listEffect;
    private GetVideoCreatorPackageTask mGetVideoCreatorPackageTask;
    private InterstitialAdManager mInterstitialAdManager;
    /**
     * Filled in once the holder has been measured: its measured size minus the large margin, the
     * box the image is fitted into.
     */
    private int widthImageHolder = 0, heightImageHolder = 0;
    /**
     * True between onResume and onPause; handed to the ad manager once a save completes.
     */
    private boolean appRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initControl wires listeners onto the views found by initUI, so that order is required;
        // getData runs last, with the views bound, and only queues the sizing work on the holder.
        super.onCreate(savedInstanceState);
        Util.setDimension(getWindowManager());
        setContentView(R.layout.activity_photo_effect);

        initUI();
        initControl();
        initAnimation();

        getData();

        initVideoCreatorPackageTask();
    }

    /**
     * Both branches read the URI from the same "data" string extra; the "camera" flag changes only
     * the log message.
     */
    private void getData() {
        Intent intent = getIntent();
        Uri uri;

        if (intent.getBooleanExtra("camera", false)) { // Image taken with the camera
            uri = Uri.parse(intent.getStringExtra("data"));
            Logger.e(getClass(), "CONCRETE | Photo Effect | From Camera: uri = "+ uri);

        } else {
            uri = Uri.parse(getIntent().getStringExtra("data"));
            Logger.e(getClass(), "CONCRETE | Photo Effect | From Gallery: "+" Uri = "+ uri);
        }

        handleImageFromUri(uri);
    }

    /**
     * setHasFixedSize tells each RecyclerView that adapter content changes do not change the
     * list's own size, so it skips a full relayout on updates.
     */
    private void initUI() {
        ivSave = (ImageView) findViewById(R.id.iv_save);

        recyViewTool = (RecyclerView) findViewById(R.id.recyclerview_list_tools);
        recyViewTool.setHasFixedSize(true);

        recyViewEffect = (RecyclerView) findViewById(R.id.recyclerview_list_effects);
        recyViewEffect.setHasFixedSize(true);

        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);

        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);

        ivOriginalImage = (ImageView) findViewById(R.id.iv_original_image);
        llDoneSeekBar = (LinearLayout) findViewById(R.id.ll_done_seekbar);
        llCancelSeekBar = (LinearLayout) findViewById(R.id.ll_cancel_seekbar);
        llEffectsHolder = (LinearLayout) findViewById(R.id.ll_effects_holder);
        llDoneEffect = (LinearLayout) findViewById(R.id.ll_done_effect);

        tvToolsName = (TextView) findViewById(R.id.tv_tool_name);
        tvProgressSeekBar = (TextView) findViewById(R.id.tv_progress_display);
    }

    private void initControl() {
        ivSave.setOnClickListener(this);

        // List Tools ------------------------------------------
        mMagicFilterTools = new MagicImageFilterTools();
        // Both adapters share the lists owned by mMagicFilterTools, so flags set on those items
        // are what the adapters draw.
        mToolsAdapter = new ToolAdapter(this, mMagicFilterTools.listTools);
        mToolsAdapter.setOnItemClickListener(this);

        recyViewTool.setAdapter(mToolsAdapter);

        LinearLayoutManager toolLinearLayoutManager = new LinearLayoutManager(this);
        toolLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyViewTool.setLayoutManager(toolLinearLayoutManager);

        // List Effects ---------------------------------------
        mEffectAdapter = new EffectAdapter(this, mMagicFilterTools.listEffects);
        mEffectAdapter.setOnItemClickListener(this);

        recyViewEffect.setAdapter(mEffectAdapter);

        // Each effect is matched by the substring "[i]", which keeps position 1 from matching
        // inside "[11]"; with a stored string of "[0][3]", only effects 0 and 3 are marked active.
        listEffect = MConfig.getListActiveEffectPosition(this);
        Logger.e(getClass(), "CONCRETE | List Effect Actived = "+ listEffect );
        for (int i = 0; i < mMagicFilterTools.listEffects.size(); i++) {
            boolean isActived = listEffect.contains("["+i+"]");
            mMagicFilterTools.listEffects.get(i).setActived(isActived);
        }

        LinearLayoutManager effectLinearLayoutManager = new LinearLayoutManager(this);
        effectLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyViewEffect.setLayoutManager(effectLinearLayoutManager);


        // These three buttons and ivSave all route to onClick, which tells them apart by view id.
        llDoneSeekBar.setOnClickListener(this);
        llCancelSeekBar.setOnClickListener(this);
        llDoneEffect.setOnClickListener(this);

        // Hold the image to see the original one underneath
        mGPUImageView.setOnTouchListener(new View.OnTouchListener() {
            // ivOriginalImage sits under the GPU view with the same layout params, so hiding the
            // GPU view on press reveals it exactly in place; returning true claims the gesture so
            // ACTION_UP is delivered here.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("CONCRETE", "touched down");
                        mGPUImageView.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("CONCRETE", "touched up");
                        mGPUImageView.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });

        Utils.showRandomIconAds(this, (ImageView) findViewById(R.id.iv_ads), (TextView) findViewById(R.id.tv_ads));

        mInterstitialAdManager = new InterstitialAdManager(this);
    }

    /**
     * Durations set here override the ones in the animation resources.
     */
    private void initAnimation() {

        animSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        animSlideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        animSlideOutLeft.setDuration(500);
        animSlideInLeft.setDuration(500);
        // The tool list is set GONE only when the slide-out ends, so it stays visible while it
        // slides; onBackPressed tests that visibility.
        animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recyViewTool.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        animSlideUp.setDuration(500);

        animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        animSlideDown.setDuration(500);

        animGrowFromMiddle  = AnimationUtils.loadAnimation(this, R.anim.grow_from_middle);
        animGrowFromMiddle.setDuration(200);

        animShrinkToMiddle = AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle);
        animShrinkToMiddle.setDuration(200);
        // The tool name is cleared only after it has shrunk, so the text does not vanish before
        // the animation plays.
        animShrinkToMiddle.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvToolsName.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setDuration(500);
        // The progress label becomes visible as soon as fading in starts and is removed only after
        // fading out ends.
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvProgressSeekBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        animFadeOut.setDuration(500);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvProgressSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initVideoCreatorPackageTask() {
        // Returns early while a previous task is still pending or running, so two fetches never
        // run at once; finish cancels an unfinished one.
        if(mGetVideoCreatorPackageTask != null && mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED) return;

        mGetVideoCreatorPackageTask = new GetVideoCreatorPackageTask(this);
        mGetVideoCreatorPackageTask.setOnPreExecuteDelegate(this);
        mGetVideoCreatorPackageTask.setOnPostExecuteDelegate(this);
        mGetVideoCreatorPackageTask.execute(this);
    }

    @Override
    public void onClicked(RecyclerView.Adapter adapter, int currentChoosen) {
        // 1. CLICKED on RecyclerView of Tools
        if (adapter == mToolsAdapter) {
            // Position 0 opens the effects list and positions 1 to 7 map to adjustment types; type
            // starts as EFFECTS, which means no adjustment, so position 0 or any position past 7
            // switches no filter.
            Log.e("CONCRETE", "HORIZONTAL RECYCLER LISTVIEW | Clicked at position = " + currentChoosen);
            GPUImageFilter.FilterType type = GPUImageFilter.FilterType.EFFECTS;
            switch (currentChoosen) {
                case 0:
                    Log.e("CONCRETE", "TOOLS | EFFECTS");
                    llEffectsHolder.setVisibility(View.VISIBLE);
                    hideTools();
                    tvToolsName.setText("EFFECT");
                    break;

                case 1:
                    Log.e("CONCRETE", "TOOLS | BRIGHTNESS");
                    type = GPUImageFilter.FilterType.BRIGHTNESS;
                    tvToolsName.setText("BRIGHTNESS");
                    break;

                case 2:
                    Log.e("CONCRETE", "TOOLS | CONTRAST");
                    type = GPUImageFilter.FilterType.CONTRAST;
                    tvToolsName.setText("CONTRAST");
                    break;

                case 3:
                    Log.e("CONCRETE", "TOOLS | SATURATION");
                    type = GPUImageFilter.FilterType.SATURATION;
                    tvToolsName.setText("SATURATION");
                    break;

                case 4:
                    Log.e("CONCRETE", "TOOLS | SHARPNESS");
                    type = GPUImageFilter.FilterType.SHARPEN;
                    tvToolsName.setText("SHARPNESS");
                    break;

                case 5:
                    Log.e("CONCRETE", "TOOLS | SHADOWS");
                    type = GPUImageFilter.FilterType.HIGHLIGHT_SHADOW;
                    tvToolsName.setText("SHADOWS");
                    break;

                case 6:
                    Log.e("CONCRETE", "TOOLS | WARMTH");
                    type = GPUImageFilter.FilterType.WHITE_BALANCE;
                    tvToolsName.setText("WARMTH");

                    break;

                case 7:
                    Log.e("CONCRETE", "TOOLS | VIGNETTE");
                    type = GPUImageFilter.FilterType.VIGNETTE;
                    tvToolsName.setText("VIGNETTE");

                    break;

            }
            // The title grows for every tool click, including positions that change no filter.
            tvToolsName.startAnimation(animGrowFromMiddle);
            // Only adjustment tools create a filter here; effects are created later from the
            // effects list.
            if (type != GPUImageFilter.FilterType.EFFECTS) {
                switchFilterTo(mMagicFilterTools.createFilterForType(this, type));
                mGPUImageView.requestRender();
            }
        }

        // 2. CLICKED on RecyclerView of Effects
        else if (adapter == mEffectAdapter) {
            Log.e("CONCRETE", "CHOOSE EFFECT | Clicked at position = " + currentChoosen);
            // An effect that is not active must be downloaded first: with a connection the
            // download dialog opens, otherwise the network warning is shown.
            boolean isEffectExist = mMagicFilterTools.listEffects.get(currentChoosen).isActived();

            if(isEffectExist){
                applyFilterEffect(currentChoosen);

            } else if(MConfig.getConnectionStatus(this)) {
                showDownloadFilterDialog(currentChoosen);

            } else {
                showNetworkWarningDialog();
            }
        }
    }

    /**
     * Accepting opens the system wireless settings; cancelling just closes the dialog.
     */
    private void showNetworkWarningDialog() {
        WarningDialog mNetworkWarningDialog = new WarningDialog(this, "Network Error!", "Please check your network before downloading filter");
        mNetworkWarningDialog.setPostiveButtonTitle("Go To Setting");
        mNetworkWarningDialog.setNegativeButtonTitle("Close");
        mNetworkWarningDialog.setOnDialogClickedListener(new WarningDialog.OnDialogClickedListener() {
            @Override
            public void onDialogAccepted(WarningDialog warningDialog) {
                Intent intent =	new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void onDialogCancelled(WarningDialog warningDialog) {
            }
        });
        mNetworkWarningDialog.show();
    }

    private void showDownloadFilterDialog(int currentChoosen) {
        Logger.e(getClass(), "CONCRETE | Show Filter Dialog");

        // The dialog gets the effect's preview image and its position, and hands that same
        // position back when the download completes.
        DownloadFilterDialog mDownloadFilterDialog = new DownloadFilterDialog(PhotoEffectActivity.this, mEffectAdapter.listEffects.get(currentChoosen).getResImageEffect(), currentChoosen);
        mDownloadFilterDialog.setOnDownloadFilterCompleteListener(new DownloadFilterDialog.OnDownloadFilterCompleteListener() {
            @Override
            public void downloadComplete(int currentChoosen) {
                // The effect is marked active in memory for this session and recorded through
                // MConfig, then applied at once without a second click.
                mMagicFilterTools.listEffects.get(currentChoosen).setActived(true);
                MConfig.addActiveEffectPosition(PhotoEffectActivity.this, currentChoosen);

                applyFilterEffect(currentChoosen);
            }
        });
        mDownloadFilterDialog.show();
    }

    /**
     * Effects use the same switchFilterTo path as tools, so an effect joins the group under the
     * single EFFECTS key.
     */
    private void applyFilterEffect(int currentChoosen) {
        GPUImageFilter.FilterType type = mMagicFilterTools.listEffects.get(currentChoosen).getFilterType();
        switchFilterTo(mMagicFilterTools.createFilterForType(this, type));
        mGPUImageView.requestRender();

        // The adapter's selection is set directly and the whole list rebound so the chosen item is
        // redrawn.
        mEffectAdapter.currentChoosen = currentChoosen;
        mEffectAdapter.notifyDataSetChanged();
    }

    /**
     * Everytime we switch to a filter, we add it to HashMap.
     */
    private void switchFilterTo(GPUImageFilter filter) {
        // Set before any lookup so Done, Cancel and Back address this filter even when a stored
        // instance replaces the new one.
        currentFilterType = filter.filterType;
        // A new type is stored as is. For an existing type other than EFFECTS the stored instance
        // wins and the freshly created one is dropped: set BRIGHTNESS to 70, press Done, pick it
        // again, and the stored filter returns with 70.
        if (hmFilters.get(filter.filterType) == null) {
            Log.e("CONCRETE", "switchFilterTo | Put filter to HashMap"+"| filterType = "+ filter.filterType);
            hmFilters.put(filter.filterType, filter);

        } else { // This filter already exists and keeps its saved progress
            Log.e("CONCRETE", "switchFilterTo | This filter is already exist"+"| filterType = "+ filter.filterType);
            if(filter.filterType == GPUImageFilter.FilterType.EFFECTS){
                GPUImageFilter previousEffectFilter = hmFilters.get(GPUImageFilter.FilterType.EFFECTS);
                Log.e("CONCRETE", "switchFilterTo | Exist Effect is "+ previousEffectFilter.getClass().getSimpleName());

                // Effects are compared by class simple name: the same effect reopens its stored
                // instance with its progress, while a different effect replaces it and starts from
                // its own default.
                if( previousEffectFilter.getClass().getSimpleName().equals(filter.getClass().getSimpleName())){
                    Log.e("CONCRETE", "switchFilterTo | Open previous Effect");
                    filter = previousEffectFilter;

                } else {
                    Log.e("CONCRETE", "switchFilterTo | Update new Effect");
                    hmFilters.put(filter.filterType, filter);
                }

            }else {
                filter = hmFilters.get(filter.filterType);
            }
        }

        // Applying the filter's stored progress makes the render match the value last confirmed
        // with Done.
        mFilterAdjuster = new MagicImageFilterTools.FilterAdjuster(filter);

        mFilterAdjuster.adjust(filter.currentProgress);

        // Adjustable filters open the seek bar; a non-adjustable tool returns to the tool list,
        // while a non-adjustable effect leaves the effects list open.
        if (mFilterAdjuster.canAdjust()) {
            showSeekBar(filter);

        } else if(currentFilterType != GPUImageFilter.FilterType.EFFECTS) {
            hideSeekBar();
        }

        // A fresh group is built from every stored filter on each switch, so the image shows all
        // tools together.
        mGPUImageView.setFilter(new GPUImageFilterGroup(getListFilterFromHashMap()));
    }

    /**
     * Using HashMap to keep the filter at all times of image editing,
     * FilterGroup will be create whenever a new filter is chosen,
     * and will be update at onProgressChange to render the new image
     */
    private List<GPUImageFilter> getListFilterFromHashMap() {
        // The group's order follows HashMap iteration order, not the order in which tools were
        // picked.
        List<GPUImageFilter> filters = new ArrayList<>();
        Iterator<Map.Entry<GPUImageFilter.FilterType, GPUImageFilter>> iterator = hmFilters.entrySet().iterator();
        Log.e("CONCRETE", "Filter HASHMAP getListFilterFromHashMap");
        while (iterator.hasNext()) {
            Map.Entry<GPUImageFilter.FilterType, GPUImageFilter> filterEntry = iterator.next();
            Log.e("CONCRETE", "Filter HASHMAP: Key: "+ filterEntry.getKey() + " | Value : "+ filterEntry.getValue());
            filters.add(filterEntry.getValue());
        }
        return filters;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mFilterAdjuster != null) {
            mFilterAdjuster.adjust(progress);
            Log.e("CONCRETE", "progress = "+ progress);
            // The label is centred on 50, so progress 50 reads "0" and progress 75 reads "25".
            tvProgressSeekBar.setText(String.valueOf(progress-50));
        }

        // Rendering is requested even without an adjuster, which then just redraws the current
        // group.
        mGPUImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tvProgressSeekBar.startAnimation(animFadeIn);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tvProgressSeekBar.startAnimation(animFadeOut);
    }

    /**
     * The list is made visible immediately, so it is shown while sliding in, unlike hideTools,
     * which waits for the animation to end.
     */
    private void showTools() {
        recyViewTool.startAnimation(animSlideInLeft);
        recyViewTool.setVisibility(View.VISIBLE);

        tvToolsName.startAnimation(animShrinkToMiddle);
    }

    private void hideTools() {
        recyViewTool.startAnimation(animSlideOutLeft);
    }

    /**
     * Setting the progress fires onProgressChanged when the value differs, which re-applies the
     * stored value and updates the label.
     */
    private void showSeekBar(GPUImageFilter filter) {
        llEffectsHolder.setVisibility(View.GONE);
        hideTools();

        mSeekBar.setProgress(filter.currentProgress);
    }

    private void hideSeekBar() {
        showTools();
    }

    /**
     * Only the image bounds are read here; the early return on a missing or zero size keeps the
     * fitting step from dividing by zero.
     */
    private void handleImageFromUri(Uri selectedImage) {
        BitmapFactory.Options infoImage = Util.getImageInfo(this, selectedImage);
        if (infoImage != null) {
            Log.e("CONCRETE", "SELECTED IMAGE | Width = " + infoImage.outWidth + " | Height = " + infoImage.outHeight);
        }else Log.e("CONCRETE", "INFO IMAGE is NULL");

        if (infoImage == null || infoImage.outWidth == 0 || infoImage.outHeight == 0) return;

        String pathSelectedImage = null;
        try {
            pathSelectedImage = PathUtil.getPath(this, selectedImage);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if(pathSelectedImage != null) {
            // When MConfig reports the image as rotated, the dimensions are passed swapped, so a
            // 4000x3000 file is fitted as 3000x4000.
            if(MConfig.isImageRotate90(pathSelectedImage)){ // Swap Width and Height
                scaleGPUImageFitWithScreen(infoImage.outHeight, infoImage.outWidth, selectedImage);
                Logger.e("CONCRETE", "Switch Width and Height");

            }else { // NOT Switch Width and Height
                scaleGPUImageFitWithScreen(infoImage.outWidth, infoImage.outHeight, selectedImage);
                Logger.e("CONCRETE", "DON'T Switch Width and Height");
            }

        }else {
            // Without a file path the rotation cannot be checked, so the raw dimensions are used.
            scaleGPUImageFitWithScreen(infoImage.outWidth, infoImage.outHeight, selectedImage);
            Logger.e("CONCRETE", "CANNOT GET PATH FROM URI IMAGE");
        }
    }

    private void scaleGPUImageFitWithScreen(final int outWidth, final int outHeight, final Uri selectedImage) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGPUImageView.getLayoutParams();
        final FrameLayout flImageHolder = (FrameLayout) findViewById(R.id.fl_image_holder);

        // Posted to the holder so it runs after layout, when the measured sizes are known rather
        // than zero.
        flImageHolder.post(new Runnable() {
            @Override
            public void run() {
                int margin = (int) getResources().getDimension(R.dimen.large);
                widthImageHolder = flImageHolder.getMeasuredWidth() - margin;

                heightImageHolder = flImageHolder.getMeasuredHeight() - margin;
                Log.e("CONCRETE", "IMAGE HOLDER | Width = " + widthImageHolder + " | Height = " + heightImageHolder);

                int width;
                int height;

                // Fill the holder's height if the scaled width fits, else fill its width; holder
                // 1000x1500 and image 3000x4000 give 3000*1500/4000 = 1125 > 1000, so width 1000
                // and height 4000*1000/3000 = 1333.
                if (outWidth * heightImageHolder / outHeight <= widthImageHolder) {
                    width = outWidth * heightImageHolder / outHeight;
                    height = heightImageHolder;
                } else {
                    height = outHeight * widthImageHolder / outWidth;
                    width = widthImageHolder;
                }
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.gravity = Gravity.CENTER;
                mGPUImageView.setLayoutParams(layoutParams);
                // The same params go to the original image so the pressed-down view lines up
                // exactly with the filtered one.
                ivOriginalImage.setLayoutParams(layoutParams);

                mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

                mGPUImageView.setImage(selectedImage);
                Logger.e(getClass(), "Url Original Image = "+ selectedImage.toString());
                // Picasso loads the same URI into the original image view that the touch handler
                // reveals.
                Picasso.with(PhotoEffectActivity.this).load(selectedImage.toString()).into(ivOriginalImage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_save) {
            Log.e("CONCRETE", "SAVE IMAGE");
            saveImage();

        } else if(v.getId() == R.id.ll_done_seekbar){
            hideSeekBar();
            // Done makes the slider position the filter's confirmed value, which later switches
            // and Cancel fall back to.
            hmFilters.get(currentFilterType).currentProgress = mSeekBar.getProgress();

        } else if(v.getId() == R.id.ll_cancel_seekbar){
            hideSeekBar();
            GPUImageFilter filter = hmFilters.get(currentFilterType);
            // Cancel restores the last confirmed value by replaying it through onProgressChanged.
            onProgressChanged(mSeekBar, filter.currentProgress, true);

        } else if(v.getId() == R.id.ll_done_effect){
            showTools();
        }
    }

    private void saveImage() {
        // The name comes from the current time in milliseconds, so saves made in different
        // milliseconds get different files; it is kept for building the path after saving.
        savedImage = System.currentTimeMillis() + ".jpg";
        // Passing the activity as listener makes onPictureSaved run when the write finishes.
        mGPUImageView.saveToPictures("Beauty Camera HD", savedImage, PhotoEffectActivity.this);
    }

    @Override
    public void onPictureSaved(final Uri uri) {
        // The dialog cannot be dismissed by the user; only the delayed runnable below closes it.
        final SuccessDialog dialog = new SuccessDialog(this, getString(R.string.txt_success), getString(R.string.txt_save_image_message));
        dialog.setCancelable(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait runs on a plain thread so the UI stays responsive, and the
                    // follow-up work is sent back to the UI thread.
                    Thread.sleep(3000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PhotoEffectActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Left within the 3 seconds: the dialog and the handler went with the
                        // destroyed activity, so nothing more is shown.
                        if (isDestroyed()) return;
                        dialog.dismiss();

                        // The full path is rebuilt from the saved file name inside the folder
                        // MConfig returns.
                        final String savedPath = new File(MConfig.createFolders(),savedImage).getPath();
                        mInterstitialAdManager.showInterstitialAds(appRunning);

                        Message m = new Message();
                        m.obj = savedPath;
                        // The result dialog is sent 500 ms later through the handler so it comes
                        // after the ad call; onDestroy drops it if still pending.
                        handleShowSavedImage.sendMessageDelayed(m, 500);
                    }
                });
            }
        }).start();
    }

    @Override
    public void actionPost(MAsyncTask task, Object result) throws Exception {
        // Only a non-null result of this task is handled; it is parsed as JSON, and a parse error
        // propagates because the method declares throws Exception.
        if(task instanceof GetVideoCreatorPackageTask && result != null) {
            String jsonStr = (String) result;
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The key names come from string resources; the raw JSON is stored only when success
            // equals 1 and the ads package key is present.
            if(jsonObj.has(getString(R.string.success)) && jsonObj.getInt(getString(R.string.success)) == 1){ // get data success
                if(jsonObj.has(getString(R.string.ads_package))) {
                    MConfig.setVideoCreatorJSON(this, jsonStr); // Keep data in config to use later
                }
            }else { // get data unsuccess
                Logger.e(getClass().getSimpleName(), "CONCRETE | There is something wrong with result of GetVideoCreatorPackageTask");
            }
        }
    }

    @Override
    public ProgressBar actionPre(MAsyncTask task) throws Exception {
        // No progress bar is given to the task.
        return null;
    }

    /**
     * Created during construction on the main thread, so messages are handled on the main thread
     * where dialogs can be shown.
     */
    Handler handleShowSavedImage = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String imageSavedPath = (String) msg.obj;
            Logger.d("CONCRETE", "Saved Image = "+imageSavedPath);

            mSaveImageSuccessfullyDialog = new SaveImageSuccessfullyDialog(PhotoEffectActivity.this, imageSavedPath);
            mSaveImageSuccessfullyDialog.show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in the foreground again for the ad call made after a save.
        appRunning = true;
        if(mInterstitialAdManager != null) mInterstitialAdManager.resume();
    }

    @Override
    protected void onPause() {
        if(mInterstitialAdManager != null) mInterstitialAdManager.pause();
        appRunning = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Cleared again in onStop as well as onPause.
        appRunning = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if(mInterstitialAdManager != null) mInterstitialAdManager.destroy();
        // Drops a result dialog still waiting in the handler so it is not shown for a destroyed
        // activity.
        handleShowSavedImage.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The tool list is GONE only after its slide-out ends, so Back during that slide still
        // leaves the screen.
        if (recyViewTool.getVisibility() == View.GONE) {
            // From the effects list Back returns to the tools; from the seek bar it acts like
            // Cancel and restores the last confirmed value.
            if(llEffectsHolder.getVisibility() == View.VISIBLE) {
                showTools();

            } else {
                hideSeekBar();
                GPUImageFilter filter = hmFilters.get(currentFilterType);
                onProgressChanged(mSeekBar, filter.currentProgress, true);
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        appRunning = false;

        // A fetch still pending or running is cancelled with interruption before the activity
        // closes.
        if(mGetVideoCreatorPackageTask != null && mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED) mGetVideoCreatorPackageTask.cancel(true);

        super.finish();
    }
}
