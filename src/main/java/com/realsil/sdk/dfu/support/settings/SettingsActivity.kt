/*
 * Shows a tabbed settings screen whose tabs are chosen by a bitmask passed in the launching
 * Intent. onCreate reads the mask, falling back to SettingsHelper.PREF_MASK, and sets up the
 * toolbar with back navigation. It then adds one fragment and one title for each matching flag, in
 * a fixed order, and passes both lists to MyPagerAdapter and the tab layout. When the activity
 * stops, it copies the debug flag from RtkSettings into RtkDfu.
 */
package com.realsil.sdk.dfu.support.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.realsil.sdk.dfu.RtkDfu
import com.realsil.sdk.dfu.support.R
import com.realsil.sdk.support.base.BaseActivity
import com.realsil.sdk.support.settings.DevelopmentPreferenceFragment
import com.realsil.sdk.support.settings.RtkSettings
import kotlinx.android.synthetic.main.rtk_dfu_activity_settings.*

class SettingsActivity : BaseActivity() {

    private lateinit var pagerAdapter: MyPagerAdapter

    // Stays 0 until onCreate reads the Intent, and with 0 no tab would be added.
    var prefMask = 0

    companion object {
        val EXTRA_KEY_PREFERENCES_INDICATOR = "preferencesIndicator"

        /**
         * Starts the activity directly instead of returning an instance.
         */
        fun newInstance(context: Context, preferencesIndicator: Int) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_KEY_PREFERENCES_INDICATOR, preferencesIndicator)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rtk_dfu_activity_settings)

        intent?.let {
            // getIntExtra returns the default mask when the extra is absent.
            prefMask = intent.getIntExtra(EXTRA_KEY_PREFERENCES_INDICATOR, SettingsHelper.PREF_MASK)
        }

        mToolbar.setTitle(R.string.rtk_dfu_title_settings)
        setSupportActionBar(mToolbar)
        //显示返回按钮
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // 创建Adapter
        val fragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        // Each test needs every bit of the flag to be set, and the order of these checks fixes the
        // tab order; for example, a mask holding only PREF_DFU and PREF_DFU_GATT gives exactly two
        // tabs.
        if ((prefMask and SettingsHelper.PREF_DFU) == SettingsHelper.PREF_DFU) {
            fragments.add(DfuConfigSettingsFragment.newInstance())
            titles.add(getString(R.string.pref_title_dfu))
        }
        if ((prefMask and SettingsHelper.PREF_DFU_DEV) == SettingsHelper.PREF_DFU_DEV) {
            fragments.add(DfuConfigureAdvSettingsFragment.newInstance())
            titles.add(getString(R.string.pref_title_dfu_dev))
        }
        if ((prefMask and SettingsHelper.PREF_DFU_GATT) == SettingsHelper.PREF_DFU_GATT) {
            fragments.add(GattSettingsFragment.newInstance())
            titles.add(getString(R.string.pref_title_dfu_config_gatt))
        }
        if ((prefMask and SettingsHelper.PREF_DFU_USB_GATT) == SettingsHelper.PREF_DFU_USB_GATT) {
            fragments.add(UsbGattSettingsFragment.newInstance())
            titles.add(getString(R.string.pref_title_dfu_usb_gatt))
        }


        // When its flag is set, the developer options tab is always the last tab.
        if ((prefMask and SettingsHelper.PREF_KEY_GENERAL) == SettingsHelper.PREF_KEY_GENERAL) {
            fragments.add(DevelopmentPreferenceFragment.newInstance())
            titles.add(getString(R.string.rtk_title_settigns_developer_optoins))
        }

        pagerAdapter =
            MyPagerAdapter(supportFragmentManager, titles, fragments)
        mViewPager.adapter = pagerAdapter
        // The tab labels come from MyPagerAdapter.getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager, true)
    }


    override fun onStop() {
        super.onStop()
        // Applied on stop so that a debug change made in the developer tab takes effect after
        // leaving; the !! throws if RtkSettings has no instance.
        RtkDfu.DEBUG_ENABLE = RtkSettings.getInstance()!!.isDebugEnabled
    }

    inner class MyPagerAdapter(
        fm: FragmentManager, mTitles: List<String>,
        mFragments: List<Fragment>
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val titles: List<String> = mTitles
        private val fragments: List<Fragment> = mFragments


        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the fragments built in onCreate, whose positions match the titles list.
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The lists are filled in pairs and so have the same size, which makes the modulo
            // return just position.
            return titles[position % titles.size]
        }

    }
}
