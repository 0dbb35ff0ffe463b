/*
 * Hosts four tab fragments in one container and shows only the selected one. The others are hidden
 * rather than replaced, so each keeps its views and state. Fragments are tagged with their tab
 * title, which lets a recreated activity reuse the instances the fragment manager restored. The
 * order of the fragments list matches the tab order, and showTab indexes it by tab position.
 */
package com.brarefen.wordone;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarefen.wordone.ui.fragment.HomeFragment;
import com.brarefen.wordone.ui.fragment.FileFragment;
import com.brarefen.wordone.ui.fragment.MineFragment;
import com.brarefen.wordone.ui.fragment.TemplateFragment;
import com.google.android.material.tabs.TabLayout;
import com.hainan.ydbg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部四个标签 首页/模板/文档/我的
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index i holds the fragment of tab i; the list is filled only through addTab.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tab_layout);
        addTab(tabs, "首页", new HomeFragment());
        addTab(tabs, "模板", new TemplateFragment());
        addTab(tabs, "文档", new FileFragment());
        addTab(tabs, "我的", new MineFragment());
        // The listener is attached after all tabs are added. The automatic selection of the first
        // tab during addTab therefore does not reach showTab.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Called explicitly because the first tab was selected before the listener existed. This
        // runs on every creation, so recreation also starts on tab 0.
        showTab(0);
    }

    /** 由本页启动的编辑页(EditActivity.editRemoteFile)的结果交给各个标签页 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, whichever one started the activity, so each
        // fragment has to check requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 重建时(如旋转屏幕)沿用系统恢复的同名标签页，不再另加一个 */
    private void addTab(TabLayout tabs, String title, Fragment fragment) {
        // After recreation the fragment manager already holds a fragment under this title, and the
        // new instance passed in goes unused.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(title);
        fragments.add(restored != null ? restored : fragment);
        tabs.addTab(tabs.newTab().setText(title));
        if (restored == null) {
            // A new fragment is added hidden so that only showTab reveals it. commitNow attaches
            // it before showTab builds its own transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, title).hide(fragment).commitNow();
        }
    }

    private void showTab(int position) {
        // Example: position 2 hides fragments 0, 1 and 3 and shows 2, all in one transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // commitNow applies the change synchronously, so the visible tab is switched by the time
        // this returns.
        transaction.commitNow();
    }
}
