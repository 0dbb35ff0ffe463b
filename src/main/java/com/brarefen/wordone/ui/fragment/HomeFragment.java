/*
 * A home tab that lists tutorials in an XRecyclerView, with a HomeHeadView header above the
 * HomeViewAdapter rows. The TutorialPresenter created in initView delivers the list through
 * showJiaoChengVideo. Course taps from either the header or a row first pass through
 * checkLoginThen, and then VideoPlayActivity starts with the course pid.
 */
package com.brarefen.wordone.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hainan.ydbg.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brarefen.basecore.BaseCoreManager;
import com.brarefen.basecore.ReportPage;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.wordone.databinding.FragmentHomeBinding;
import com.brarefen.wordone.model.entity.JiaoChengModel;
import com.brarefen.wordone.ui.activity.MoreCourseActivity;
import com.brarefen.wordone.ui.activity.course.TextCourseActivity;
import com.brarefen.wordone.ui.activity.videoPlay.VideoPlayActivity;
import com.brarefen.wordone.ui.adapter.HomeViewAdapter;
import com.brarefen.wordone.ui.view.HomeHeadView;

import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, ITemplateMenuPresenter>
                    implements TutorialView {
    private String TAG = HomeFragment.class.getSimpleName();
    public XRecyclerView recyclerView;
    private HomeViewAdapter adapter;
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The presenter must exist before onViewCreated is called at the end of initView.
        createPresenter(new TutorialPresenter(this));

        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置刷新和加载更多的进度样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);

        // Both pull gestures only stop the indicator; no data is reloaded or appended.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.refreshComplete();
            }


        });

        HomeHeadView headView = new HomeHeadView(getActivity());

        // Text-course and more-course taps open their screens directly; only single-course taps
        // require login.
        headView.setOnItemListener(new HomeHeadView.HeadItemListener() {
            @Override
            public void onTextCourseClick() {
                startActivity(new Intent(getActivity(), TextCourseActivity.class));
            }

            @Override
            public void onMoreCourseClick() {
                startActivity(new Intent(getActivity(), MoreCourseActivity.class));
            }

            @Override
            public void onCourseClick(String pid) {
                BaseCoreManager.getInstance().checkLoginThen(getActivity(), new BaseCoreManager.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        showKeCheng(pid);
                    }
                });
            }
        });

        // The header is added before the adapter is set, so it sits above the tutorial rows.
        recyclerView.addHeaderView(headView);

        // Row taps reuse the same login gate as header course taps, keyed by the row model's pid.
        adapter = new HomeViewAdapter(getContext(), (position, caseModel) -> BaseCoreManager.getInstance().checkLoginThen(getActivity(), new BaseCoreManager.LoginCallback() {
            @Override
            public void onLoggedIn() {
                showKeCheng(caseModel.pid);
            }
        }));
        recyclerView.setAdapter(adapter);


        // Runs last so the adapter already exists when showJiaoChengVideo is called.
        presenter.onViewCreated(this,getArguments());


    }

    private void showKeCheng(String pid) {
        // Starts playback with a second argument of 0.
        VideoPlayActivity.start(getActivity(), pid, 0);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a home page view on every resume.
        BaseCoreManager.getInstance().reportPageView(getActivity(), ReportPage.HOME);
    }

    @Override
    public void showJiaoChengVideo(List<JiaoChengModel> models) {
        Log.d("HomeFragment","showJiaoChengVideo size:" + models.size());
        // Replaces the adapter's rows with the presenter's list.
        adapter.setData(models);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
