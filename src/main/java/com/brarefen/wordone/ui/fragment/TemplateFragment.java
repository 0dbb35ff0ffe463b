/*
 * Shows document templates of one file type as swipeable tabs, one tab per template class, and
 * refreshes single files from the WPS service into the local database. initView fixes the type to
 * word, turns it into a menu name and asks the presenter to load that menu. The presenter answers
 * through getMenuSuccess, which groups the items by class and rebuilds the pager and tab strip,
 * passing the same type string to every TemplateFileFragment page. updateModelInfo fetches a file
 * by id for the logged-in user, tags it with a type taken from its download URL and stores it on
 * an IO thread.
 */
package com.brarefen.wordone.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hainan.ydbg.R;
import com.brarefen.basecore.AppCore;
import com.brarefen.basecore.CoreFlags;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.wordone.databinding.FragmentTemplateBinding;
import com.brarefen.wordone.model.entity.TemplateFileModel;
import com.brarefen.wordone.ui.fragment.template.TemplateFileFragment;
import com.brarefen.wordone.util.VTBStringUtils;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;
import com.fendanex.network.api.WpsNetService;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.dao.WpsFileModelDao;
import com.fendanex.network.dao.WpsFileModelDatabase;
import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateFragment extends BaseFragment<FragmentTemplateBinding, IRenamePresenter> implements ITemplateMenuView {

    /**
     * Created on the first initTabs call and reused afterwards; its pages are cleared and added
     * again on every rebuild.
     */
    private ViewPager2Adapter v2Adapter;
    /**
     * Links the tab strip to the pager; a new one replaces it on each rebuild, after the old one
     * is detached.
     */
    private TabLayoutMediator mMediator;
    /**
     * Template file type name; set to word in initView and handed to each page built in initTabs.
     */
    private String type;
    private WpsNetService wpsNetService;
    private WpsFileModelDao wpsFileModelDao;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void initView() {
        wpsNetService = WpsDaoRegistry.getInstance().getWpsNetService();
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        // The type must be set before loadMenu, because it picks the menu name here and is later
        // passed to every page built in initTabs.
        type = WpsFileModel.WpsFileType.word.name();
        createPresenter(new TemplatePresenter(this));
        // With type word this asks for the menu named word_data.
        presenter.loadMenu(getFileNameWithType(type));
    }

    @Override
    public void bindEvent() {
    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AppCore.getInstance().onFragmentResume(getActivity(), CoreFlags.FLAG);
    }


    /**
     * Maps a type name to a menu name: excel gives excel_template_with_img and ppt gives
     * ppt_data_with_img. Word, any unknown type and null all fall back to word_data, because each
     * equals call is made on the constant.
     */
    private String getFileNameWithType(String type) {
        String fileName = "word_data";
        if (WpsFileModel.WpsFileType.excel.name().equals(type)) {
            fileName = "excel_template_with_img";
        } else if (WpsFileModel.WpsFileType.word.name().equals(type)) {
            fileName = "word_data";
        } else if (WpsFileModel.WpsFileType.ppt.name().equals(type)) {
            fileName = "ppt_data_with_img";
        }
        return fileName;
    }

    private void initTabs(Map<String, List<TemplateFileModel>> classList) {
        // One-time setup: the adapter, the offscreen limit and the tab colour listener are created
        // only on the first call, so repeated rebuilds do not stack listeners.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to three pages on each side of the current one alive off screen.
            binding.viewpager.setOffscreenPageLimit(3);

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on every tab getting a TextView custom view in
                    // onConfigureTab below; selecting a tab turns its text green and unselecting
                    // turns it grey.
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(getResources().getColor(R.color.colorGreen00C, null));
                    textView.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                    textView.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            binding.viewpager.setAdapter(v2Adapter);
        }

        // Pages from the previous menu are dropped before the new ones are added.
        v2Adapter.clearAllFragment();
        final List<String> list = new ArrayList<>();
        Set<Map.Entry<String, List<TemplateFileModel>>> entries = classList.entrySet();
        // Titles and pages are added in the same pass, so title n matches page n. Tab order
        // follows HashMap iteration, not the order of the source list.
        for (Map.Entry<String, List<TemplateFileModel>> entry : entries) {
            list.add(entry.getKey());
            v2Adapter.addFragment(TemplateFileFragment.newInstance(type, entry.getValue()));
        }

        // A TabLayoutMediator cannot be attached twice, and the old one still listens to the
        // pager, so it is detached before a new one is built.
        if (mMediator != null) {
            mMediator.detach();
        }

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = list.get(position);
                TextView textView = new TextView(mContext);
                textView.setText(title);
                // Every tab starts grey; the selection listener above turns the selected one
                // green.
                textView.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }
        });
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    private Map<String, List<TemplateFileModel>> groupByClass(List<TemplateFileModel> menuList) {// group items with an image by class
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        Map<String, List<TemplateFileModel>> classList = new HashMap<>();
        // Items keep their source order within a class, and a null class is a valid HashMap key
        // that forms its own group. Example: A (class x, has img), B (class y, no img), C (class
        // x, has img) gives {x: [A, C]}, so y gets no tab.
        for (int i = 0; i < menuList.size(); i++) {
            String img = menuList.get(i).getImg();
            if (img == null || img.isEmpty()) {
                continue;
            }
            if (classList.get(menuList.get(i).getClasses()) == null) {
                List<TemplateFileModel> data = new ArrayList<>();
                data.add(menuList.get(i));
                classList.put(menuList.get(i).getClasses(), data);
            } else {
                List<TemplateFileModel> data = classList.get(menuList.get(i).getClasses());
                data.add(menuList.get(i));
                classList.put(menuList.get(i).getClasses(), data);
            }
        }
        return classList;
    }

    @Override
    public void getMenuSuccess(List<TemplateFileModel> menuList) {
        // A null list leaves the current tabs as they are; an empty list, or one without images,
        // rebuilds with zero tabs.
        if (menuList != null) {
            initTabs(groupByClass(menuList));
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void updateWpsFile(WpsFileModel wpsFileModel) {

    }

    /**
     * Returns without doing anything if there is no model or no logged-in user. Otherwise the
     * request runs on an IO thread and its result is handled on the main thread.
     */
    public void updateModelInfo(WpsFileModel fileModel) {
        if (fileModel == null) {
            return;
        }
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {
            return;
        }
        wpsNetService.getWpsFile(userInfoEntity.getToken(), String.valueOf(fileModel.getFileId())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBase<WpsFileModel>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull ResultBase<WpsFileModel> response) {
                // Only a status of 10000 counts as success; any other status shows the server
                // message as a toast.
                if (response.getStatus() == 10000) {
                    WpsFileModel wpsFileModel = response.getData();
                    // The type is derived from the download URL and set on the model before it is
                    // stored, so the saved row carries it.
                    String type = VTBStringUtils.getModelType(wpsFileModel.getDownloadUrl());
                    wpsFileModel.setFileType(type);
                    // The insert is only started here and finishes on an IO thread, so
                    // updateWpsFile can run before the row is written.
                    updateFileToDB(wpsFileModel);
                    updateWpsFile(wpsFileModel);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs the DAO insert inside doOnNext on an IO thread; the single item 1 only triggers it. An
     * insert failure reaches onError on the main thread and shows as a toast.
     */
    private void updateFileToDB(WpsFileModel fileModel) {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.insert(fileModel);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer value) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
