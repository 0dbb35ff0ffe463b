/*
 * Drives the personal tab. initView pulls views out of the data binding, creates a
 * VideoCachePresenter as this fragment's presenter, wires one shared click listener to the rows,
 * avatar and login area, then hands itself to the presenter. The listener opens the feedback,
 * about, recording, agreement, privacy, login or profile screens, or asks the presenter to clear
 * the cache. A personalization switch mirrors CoreManager state, and onResume refreshes records
 * and the shown user name each time the fragment returns to the foreground.
 */
package com.brarefen.wordone.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hainan.ydbg.R;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.wordone.App;
import com.brarefen.wordone.databinding.FragmentMineBinding;
import com.brarefen.wordone.model.entity.VideoModel;
import com.brarefen.wordone.ui.activity.record.VideoRecordActivity;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.activity.userinfo.UserInfoActivity;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;

import java.util.List;

public class MineFragment extends BaseFragment<FragmentMineBinding, IMinePresenter>
        implements IMineView{

    private static String TAG = MineFragment.class.getSimpleName();
    private ConstraintLayout layout_shoucang;
    private ConstraintLayout layout_record;
    private ConstraintLayout layout_yijian;
    private ConstraintLayout layout_huancun;
    private ConstraintLayout layout_yinsi;
    private ConstraintLayout layout_tiaokuan;
    private ConstraintLayout layout_about;
    private ImageView head_image;
    private TextView user_nice_name;
    private TextView tv_cache_size;
    private ConstraintLayout user_login;

    /**
     * Shared by every clickable view bound in initView; it branches on the clicked view's id, and
     * an id without a case does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_record:
                    Intent recordIntent = new Intent(getContext(), VideoRecordActivity.class);
                    startActivity(recordIntent);
                    break;
                case R.id.layout_yijian:
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                    break;
                case R.id.layout_huancun:
                    // Guard so a click never calls into a missing presenter; the clearing itself
                    // is delegated entirely to the presenter.
                    if(presenter != null){
                        presenter.clearCache();
                    }
                    break;
                case R.id.layout_tiaokuan:
                    // The agreement and privacy cases share this activity; the type extra picks
                    // the document, and only this branch passes app_terms while the privacy branch
                    // passes the channel name and app_privacy instead.
                    Intent agreementIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                    agreementIntent.putExtra("replayCompanyName","Example Co., Ltd.");
                    agreementIntent.putExtra("replayAppName", "移动办公文档编辑");
                    agreementIntent.putExtra("app_terms", App.termsUrl);
                    startActivity(agreementIntent);

                    break;
                case R.id.layout_yinsi:
                    Intent privacyIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                    privacyIntent.putExtra("replayCompanyName","Example Co., Ltd.");
                    privacyIntent.putExtra("replayAppName", "移动办公文档编辑");
                    privacyIntent.putExtra("channelType", App.channelName); // 渠道类型
                    privacyIntent.putExtra("app_privacy", App.privacyUrl);
                    startActivity(privacyIntent);
                    break;
                case R.id.layout_about:
                    Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                    startActivity(aboutIntent);
                    break;
                // Both the login area and the avatar land here: with no stored user info the login
                // screen opens, otherwise the profile screen.
                case R.id.user_login:
                case R.id.head_image:
                    if(UserInfoUtils.getInstance().getUserInfoEntity() == null){
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(loginIntent);
                    }else{
                        Intent userInfoIntent = new Intent(mContext, UserInfoActivity.class);
                        startActivity(userInfoIntent);
                    }
                    break;
            }
        }
    };

    @Override
    public void showRecordInfo(List<VideoModel> videoModels) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    /**
     * Passing null makes the method read the stored user itself, which is how onResume calls it; a
     * non-null argument is shown as given. With no user at all the name label falls back to the
     * fixed prompt text, so a logged-out state never keeps an old nickname on screen.
     */
    private void showUserInfo(UserInfoEntity userInfoEntity){
        if(userInfoEntity == null){
            userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        }
        if(userInfoEntity != null){
            String nickname = userInfoEntity.getUserInfo().getNickname();
            binding.userNiceName.setText(nickname);
        }else{
            binding.userNiceName.setText("点击登录");
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // The presenter must exist before the listeners below can reach it and before
        // onViewCreated is called at the end of this setup.
        createPresenter(new VideoCachePresenter(this, mContext));
        head_image = binding.headImage;
        user_nice_name = binding.userNiceName;
        tv_cache_size = binding.tvCacheSize;
        layout_shoucang = binding.layoutShoucang;
        layout_shoucang.setOnClickListener(onClickListener);
        layout_record = binding.layoutRecord;
        layout_record.setOnClickListener(onClickListener);
        layout_yijian = binding.layoutYijian;
        layout_yijian.setOnClickListener(onClickListener);
        layout_huancun = binding.layoutHuancun;
        layout_huancun.setOnClickListener(onClickListener);
        layout_about = binding.layoutAbout;
        layout_about.setOnClickListener(onClickListener);
        layout_yinsi = binding.layoutYinsi;
        layout_yinsi.setOnClickListener(onClickListener);
        layout_tiaokuan = binding.layoutTiaokuan;
        layout_tiaokuan.setOnClickListener(onClickListener);
        user_login = binding.userLogin;
        user_login.setOnClickListener(onClickListener);
        head_image.setOnClickListener(onClickListener);
        // Hands this fragment and the fragment's arguments to the presenter only after every view
        // and listener is in place.
        presenter.onViewCreated(this, getArguments());

        // The switch is set from CoreManager before its listener is attached, so the initial
        // setChecked does not write the same value back.
        boolean open = com.brarefen.basecore.CoreManager.getInstance().isPersonalizedEnabled(getActivity());
        binding.stGxh.setChecked(open);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.brarefen.basecore.CoreManager.getInstance().setPersonalizedEnabled(getActivity(), isChecked);
            }
        });
        // CoreManager receives the activity and the binding's container view to attach its content
        // into.
        com.brarefen.basecore.CoreManager.getInstance().attachToContainer(getActivity(), binding.container);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * Runs on every return to the foreground: records are refreshed if a presenter exists, and the
     * name label is re-read from storage so a login or logout done in another activity shows up.
     */
    @Override
    public void onResume() {
        if(presenter != null){
            Log.d(TAG, " onResume");
            presenter.refreshRecords();
        }else{
            Log.d(TAG, " onResume presenter is null");
        }
        super.onResume();
        showUserInfo(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示缓存大小
     */
    @Override
    public void showCacheFileSize(String cacheSize) {
        tv_cache_size.setText(cacheSize);
    }
}
