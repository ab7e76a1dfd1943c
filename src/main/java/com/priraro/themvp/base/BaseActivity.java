/*
 * Base activity that, whenever a layout is set, binds ButterKnife views, applies the status bar
 * color and dark mode, runs the top bar hook and then makes the status bar transparent. It also
 * starts activities and offers a fragment switcher that keeps one visible fragment per container.
 * The switcher hides the previous fragment instead of removing it, and tracks the visible one in
 * mCurrentFragment.
 */
package com.priraro.themvp.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.priraro.themvp.R;
import com.priraro.themvp.util.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {


    private Fragment mCurrentFragment;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation, since ButterKnife looks up views in the layout just set.
        ButterKnife.bind(this);
        setStatusBarColor();
        initTopbar();
        StatusBarUtils.setTransparentStatusBar(this);
    }

    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.statusBarColor));
        StatusBarUtils.setDarkMode(this);
    }


    protected void startAct(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }



    protected void showAndHide(FragmentManager manager, int resId, Class<? extends Fragment> cls) {
        if(cls == null){
            return;
        }
        // Fragments are matched by simple class name, which is also their tag, so asking for the
        // class already shown does nothing.
        if(mCurrentFragment != null && mCurrentFragment.getClass().getSimpleName().equals(cls.getSimpleName())) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        try {
            Fragment fragment = manager.findFragmentByTag(cls.getSimpleName());
            // With no tracked fragment, as after the activity is recreated, fragments restored
            // into this container are hidden so that only the requested one shows.
            if(mCurrentFragment == null){
                for(Fragment restored : manager.getFragments()){
                    if(restored != fragment && restored.getId() == resId){
                        ft.hide(restored);
                    }
                }
            }
            if(fragment != null){
                //Fragment已经存在直接显示
                ft.show(fragment);
                //隐藏当前Fragment
                if(mCurrentFragment != null){
                    ft.hide(mCurrentFragment);
                }
                mCurrentFragment = fragment;
            }else{
                //创建一个新的Fragment
                Fragment fragment2 = cls.newInstance();
                if(fragment2 != null){
                    //添加新的Fragment
                    ft.add(resId, fragment2,cls.getSimpleName());
                    //隐藏当前Fragment
                    if(mCurrentFragment != null){
                        ft.hide(mCurrentFragment);
                    }
                }
                // Example: switching A, B, A first adds A, then adds B and hides A, then finds A
                // by its tag, shows it and hides B.
                mCurrentFragment = fragment2;

            }
            ft.commit();
        }catch (Exception e){
            // If newInstance throws, for a class without an accessible no-argument constructor,
            // the transaction is never committed.
            e.printStackTrace();
        }
    }

    protected void initTopbar() {

    }

}
