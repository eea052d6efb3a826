/*
 * Shows the live battery level as a wave and a percentage, lists animation categories parsed from
 * the remote-config "animations" JSON, and offers shortcuts to downloaded animations, a custom
 * image picker, alarm settings and a subscription screen. A battery broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, and it writes into views that onCreateView
 * looks up. The alarm button checks the write-settings permission first and then opens a dialog
 * whose switches store booleans in the "TrueJoy" preferences, while the tone chosen in the system
 * picker is saved as "ringTone". The custom-image flow launches a content picker and opens the
 * preview screen with the file path and a "gif" or "image" type.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.AnimationCategoryAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.loader.AnimationLoader;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview.AnimationPreview;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PaginationUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.RealPathUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yangp.ypwaveview.YPWaveView;

import java.util.List;

public class HomeFragment extends Fragment {

    private YPWaveView waveView;
    private TextView batteryLevel;
    private SharedPreferences sharedPreferences;
    /**
     * Shared by the two switch listeners; onActivityResultCustom replaces it with a fresh editor
     * before saving the ringtone.
     */
    private SharedPreferences.Editor editor;
    private RecyclerView recyclerViewCategories;
    private RelativeLayout downloaded, customAnim;
    private ImageButton alarmBtn, vipBtn;
    /**
     * isLastPage is set to true by loadMore when a page comes back empty; both flags are reset
     * each time the view is created.
     */
    private boolean isLoading, isLastPage;

    private AnimationCategoryAdapter adapter;
    private List<AnimationCategory> animationCategories;
    private String animationsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered on the hosting activity, so onDestroy must unregister it from
        // that same activity. Its onReceive writes to waveView and batteryLevel, which are only
        // assigned in onCreateView.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The same "TrueJoy" preferences file is used by SettingsFragment, so keys such as
        // "enableAlarm" and "ringTone" are shared between the screens.
        sharedPreferences = getActivity().getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
        downloaded = rootView.findViewById(R.id.downloaded);
        customAnim = rootView.findViewById(R.id.customAnim);
        alarmBtn = rootView.findViewById(R.id.alarmBtn);
        vipBtn = rootView.findViewById(R.id.vipBtn);
        batteryLevel = rootView.findViewById(R.id.batteryLevelTxt);
        waveView = rootView.findViewById(R.id.waveView);

        // The raw JSON string is read from remote config each time the view is created and parsed
        // into the full category list below.
        animationsJson = FirebaseRemoteConfig.getInstance().getString("animations");
        isLoading = true;
        isLastPage = false;

        animationCategories = new AnimationLoader().loadAnimationsFromJson(animationsJson);
        // Page 1 of size 3 is checked here, and isLastPage becomes true if PaginationUtils returns
        // an empty list for it.
        loadMore(1);
        // The adapter receives the whole parsed list, not just one page.
        adapter = new AnimationCategoryAdapter(getContext(), animationCategories, 3);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewCategories.setLayoutManager(llm);
        recyclerViewCategories.setAdapter(adapter);

        // Clicking this selects the downloaded tab in the activity's bottom navigation.
        // requireActivity throws if the fragment is detached.
        downloaded.setOnClickListener(view -> {
            ((BottomNavigationView) requireActivity().findViewById(R.id.activity_main_bottom_navigation_view)).setSelectedItemId(R.id.downloaded_fragment);
        });
        customAnim.setOnClickListener(view -> {
            StartSelectImage();
        });
        alarmBtn.setOnClickListener(view -> {
            // Without write-settings permission, the grant dialog is shown instead of the alarm
            // dialog, so the user has to tap the button again once permission is granted.
            if (!PermissionHelper.isManageWriteSettingsGranted(requireContext())) {
                ShowRequestWriteSettingsDialog();
            } else {
                ShowSetAlarmDialog();
            }
        });
        // The remote flag sets visibility first, and premium status then overrides it. For
        // example, with the flag false and a premium user, the button ends up GONE.
        vipBtn.setVisibility(RemoteConfigUtils.getInstance().get("HIDE_SUBSCRIPTION") ? View.GONE : View.VISIBLE);
        if (App.self().IsPremium()) {
            vipBtn.setVisibility(View.GONE);
        }
        vipBtn.setOnClickListener(view -> {
            // This check runs again on click, so a premium user never reaches the subscription UI
            // even if the button is visible.
            if (!App.self().IsPremium()) {
                App.self().ShowSubscriptionUI(getActivity());
            }
        });

        return rootView;
    }

    /**
     * PaginationUtils returns a page of up to three categories. Only a non-null empty page sets
     * isLastPage; a null result leaves it unchanged.
     */
    private List<AnimationCategory> loadMore(int page) {
        int pageSize = 3;
        List<AnimationCategory> paginatedData = PaginationUtils.getPage(animationCategories, page, pageSize);
        if (paginatedData != null && paginatedData.size() == 0) {
            isLastPage = true;
        }
        return paginatedData;
    }

    private void ShowRequestWriteSettingsDialog() {

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.grant_dialog);
        // The transparent window background leaves only the inflated layout visible, stretched to
        // full width and wrapping its height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is not cancelable, so it closes only through its yes or no button.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        MaterialButton yesBtn = dialog.findViewById(R.id.yesBtn);
        MaterialButton noBtn = dialog.findViewById(R.id.noBtn);
        TextView titleTxt = dialog.findViewById(R.id.title);
        TextView infoTxt = dialog.findViewById(R.id.textview);

        titleTxt.setText(R.string.modify_system_settings);
        infoTxt.setText(R.string.grant_this_permission_to_get_ringtones);

        yesBtn.setOnClickListener(view -> {
            dialog.dismiss();
            // The dialog is dismissed first, and the system permission request is then started
            // from the hosting activity.
            PermissionHelper.requestManageWriteSettingsGranted(getActivity());
        });

        noBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Both switches start from the stored "enableAlarm" and "ringWhenVisibleAnim" values, which
     * default to false when nothing is saved.
     */
    private void ShowSetAlarmDialog() {

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.set_alarm_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        MaterialButton noBtn = dialog.findViewById(R.id.noBtn);
        ImageView pickRingtoneBtn = dialog.findViewById(R.id.pickRingtoneBtn);
        SwitchMaterial enableAlarmSwitch = dialog.findViewById(R.id.enableAlarmSwitch);
        SwitchMaterial enableRingWhenVisibleAnimSwitch = dialog.findViewById(R.id.ringWhenVisibleAnimSwitch);

        boolean ringWhileCharging = sharedPreferences.getBoolean("enableAlarm", false);
        // The listener is detached while the stored value is restored, so showing the dialog does
        // not write to preferences; it is then reattached for user toggles.
        enableAlarmSwitch.setOnCheckedChangeListener(null);
        enableAlarmSwitch.setChecked(ringWhileCharging);
        enableAlarmSwitch.setOnCheckedChangeListener(onEnableAlarmCheckedChangeListener);

        boolean ringWhenVisibleAnim = sharedPreferences.getBoolean("ringWhenVisibleAnim", false);
        enableRingWhenVisibleAnimSwitch.setOnCheckedChangeListener(null);
        enableRingWhenVisibleAnimSwitch.setChecked(ringWhenVisibleAnim);
        enableRingWhenVisibleAnimSwitch.setOnCheckedChangeListener(onRingWhenVisibleAnimCheckedChangeListener);

        pickRingtoneBtn.setOnClickListener(view -> {
            ShowRingtonePicker();
        });

        noBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void ShowRingtonePicker() {

        // The current default alarm tone is passed to the picker as the existing URI, so the
        // picker opens with it selected.
        Uri alarmPath = RingtoneManager.getActualDefaultRingtoneUri(requireActivity(), RingtoneManager.TYPE_ALARM);


        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.select_tone));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarmPath);
        // The silent entry is hidden, so the list offers only real tones plus the default entry.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);

        // The picker is started on the hosting activity, so its result goes to the activity. It
        // reaches this fragment only through onActivityResultCustom, which checks for the same code.
        ActivityCompat.startActivityForResult(requireActivity(), intent, PermissionHelper.RINGTONE_REQUEST_CODE, Bundle.EMPTY);

    }

    private void StartSelectImage() {
        // Returns quietly if the launcher field has not been set.
        if (startActivityIntent == null) {
            return;
        }
        Intent intentEdit = new Intent(Intent.ACTION_GET_CONTENT);
        intentEdit.addCategory(Intent.CATEGORY_OPENABLE);
        intentEdit.setType("image/*");
        startActivityIntent.launch(intentEdit);
    }

    /**
     * registerForActivityResult must be called before the fragment is started. A field initializer
     * runs during construction, which meets that requirement.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker returns a code other than RESULT_OK and is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri selectedFileUri = intent.getData();
                    // The content URI is turned into a file path for the preview, which also gets
                    // an empty thumbnail.
                    String selectedFilePath = RealPathUtil.getRealPath(requireContext(), selectedFileUri);
                    String fileType = getFileType(selectedFileUri);
                    Intent previewIntent = new Intent(requireContext(), AnimationPreview.class);
                    previewIntent.putExtra("animationMedia", selectedFilePath);
                    previewIntent.putExtra("animationThumb", "");
                    // Only the MIME type "image/gif" maps to "gif"; any other type, such as
                    // "image/png", maps to "image".
                    if (fileType.equals("image/gif")) {
                        previewIntent.putExtra("animationType", "gif");
                    } else {
                        previewIntent.putExtra("animationType", "image");
                    }
                    requireContext().startActivity(previewIntent);
                }
            });

    /**
     * Handles the ringtone picker result (RINGTONE_REQUEST_CODE). The picked URI is stored as a
     * string under "ringTone". A null URI keeps the previously saved tone.
     */
    public void onActivityResultCustom(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionHelper.RINGTONE_REQUEST_CODE) {
            // Check if the selection was successful
            if (resultCode == Activity.RESULT_OK) {
                // Get the selected ringtone URI
                Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // A null URI skips the save, so the previously stored tone stays in effect.
                if (ringtoneUri != null) {
                    try{
                        // A fresh editor is taken here, and any exception from saving is logged
                        // instead of propagated.
                        editor = sharedPreferences.edit();
                        editor.putString("ringTone", ringtoneUri.toString());
                        editor.apply();
                    }catch (Exception ex){
                        LogUtils.d("editor save ringtone exception " + ex.getMessage());
                    }

                }
                String ringtoneTitle = ringtoneUri != null ? ringtoneUri.toString() : "ringTone null";
                Log.d("Charging", ringtoneTitle);
            }
        }
    }

    /**
     * The ContentResolver is asked for the MIME type first. If it returns null, the type is
     * guessed from the URI's extension, so ".../anim.gif" gives "gif" and then "image/gif". The
     * result is null if both lookups fail.
     */
    private String getFileType(Uri uri) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String mimeType = contentResolver.getType(uri);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Each toggle writes the switch state straight to "enableAlarm"; the two branches are
     * equivalent to putBoolean with isChecked.
     */
    private final CompoundButton.OnCheckedChangeListener onEnableAlarmCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                editor.putBoolean("enableAlarm", true);
                editor.apply();
            } else {
                editor.putBoolean("enableAlarm", false);
                editor.apply();
            }
        }
    };

    /**
     * Writes each toggle of the second dialog switch to "ringWhenVisibleAnim" the same way.
     */
    private final CompoundButton.OnCheckedChangeListener onRingWhenVisibleAnimCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                editor.putBoolean("ringWhenVisibleAnim", true);
                editor.apply();
            } else {
                editor.putBoolean("ringWhenVisibleAnim", false);
                editor.apply();
            }
        }
    };

    /**
     * The percentage is level*100/scale, truncated to an int. For example, level 45 with scale 50
     * gives 90.0, shown as "90%"; level 1 with scale 3 gives 33.33, shown as "33%".
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            float batteryPercentage = (level * 100) / (float) scale;

            waveView.setProgress((int) batteryPercentage);
            batteryLevel.setText((int) batteryPercentage + "%");
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering must happen before super.onDestroy, against the same activity the receiver
        // was registered on in onCreate.
        getActivity().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
