/*
 * Shows one joined class as four tabs (class channel, members, class shopping and settings), held
 * in a ViewPager2 and mirrored by a BottomNavigationBar. createIntent serialises a MyClassInfoBean
 * to JSON in an intent extra, and onInitLayout parses it back and derives majorDetailCode, which
 * every tab fragment receives. Page swipes and tab taps update each other, with currentTab keeping
 * the two from looping, and each page change also updates the header title. Each fragment's list
 * index is fixed, because the bar items, showTabTitle and the refresh methods all assume the same
 * order.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainPagerBinding
import app.extras.StringExtra
import app.sale.adapter.TabFragmentAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.SkinResourceUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.ClassJoinFragment
import cn.lanrinix.kx.floorgoods.fragment.ClassMemberFragment
import cn.lanrinix.kx.floorgoods.fragment.MyClassSettingFragment
import cn.lanrinix.kx.floorgoods.fragment.ShopGoodListFragment
import cn.lanrinix.kx.zlty.model.MyClassInfoBean
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import resources.ResourceHelper

class MyClassHasJoinDetailActivity : BaseFragmentActivity(), ITitleHead {

    companion object {

        /**
         * Backs the myClassInfo extension property, so reads and writes of Intent.myClassInfo go
         * through the same string extra.
         */
        private val extraStore = StringExtra()
        private var Intent.myClassInfo by extraStore


        /**
         * Builds the launch intent; the bean travels as a JSON string and is decoded again in
         * onInitLayout.
         */
        fun createIntent(context: Context, bean: MyClassInfoBean): Intent {
            val intent = Intent(context, MyClassHasJoinDetailActivity::class.java)
            intent.myClassInfo = JsonUtils.toJson(bean)
            return intent
        }

    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The bar is built before the fragment list that follows, and the two orders must agree;
        // refreshMemberTab and refreshSettingTab also cast by index 1 and 3. The fragment
        // constructors read majorDetailCode and classInfo, so onInitLayout must have filled them
        // first.
        initBottomNav()
        //班级频道
        fragments.add(ClassJoinFragment(majorDetailCode))
        //班级成员
        fragments.add(ClassMemberFragment(majorDetailCode, classInfo?.vcBjmc))
        //班级购
        fragments.add(ShopGoodListFragment(majorDetailCode))
        //班级设置
        fragments.add(MyClassSettingFragment(majorDetailCode, classInfo?.vcBjmc))

        val adapter = TabFragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(0)
        // A limit of 4 covers all four pages, so the pager keeps each page once created instead of
        // recreating it when it leaves the screen.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentTab is set before selectTab, so the tab listener sees the same position
                // and does not move the pager again.
                currentTab = position
                binding.bottomNavigation.selectTab(position)
                showTabTitle(position)

            }
        })

    }


    override fun onInitLayout() {
        super.onInitLayout()
        binding = MainPagerBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        val intent = intent
        // With a null classInfo or ocZymxbm, Kotlin's toString on the nullable value gives the
        // text "null" rather than an empty string.
        classInfo = JsonUtils.fromJson(intent.myClassInfo, MyClassInfoBean::class.java)
        majorDetailCode = classInfo?.ocZymxbm.toString()
        // The class name becomes the header's second title through the shared headSetting that
        // getHeadSetting returns.
        headSetting.setSecTitle(classInfo?.vcBjmc)
    }


    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
    }


    private fun initBottomNav() {
        // Each item pairs an active icon with an inactive one and skin colours; the order in which
        // items are added fixes the positions used by the pager and showTabTitle.
        binding.bottomNavigation.setMode(1).setBackgroundStyle(
                1
            )
        binding.bottomNavigation
            .addItem(
                BottomNavigationItem(
                    loadTabIcon(R.drawable.s_tab_item_album_icon_169),
                    "班级频道"
                )
                    .setActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.selected_bottom_nav_txt_color_val
                        )
                    )
                    .setInActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.unselected_bottom_nav_txt_color_val
                        )
                    )
                    .setInactiveIcon(
                        loadTabIcon(R.drawable.s_tab_item_album_icon_172)
                    )
            )
            .addItem(
                BottomNavigationItem(
                    loadTabIcon(R.drawable.s_tab_item_album_icon_170),
                    "班级成员"
                )
                    .setActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.selected_bottom_nav_txt_color_val
                        )
                    )
                    .setInActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.unselected_bottom_nav_txt_color_val
                        )
                    )
                    .setInactiveIcon(
                        loadTabIcon(R.drawable.s_tab_item_album_icon_173)
                    )
            )
            .addItem(
                BottomNavigationItem(
                    loadTabIcon(R.drawable.s_tab_item_album_icon_171),
                    "班级购"
                )
                    .setActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.selected_bottom_nav_txt_color_val
                        )
                    )
                    .setInActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.unselected_bottom_nav_txt_color_val
                        )
                    )
                    .setInactiveIcon(
                        loadTabIcon(R.drawable.s_tab_item_album_icon_174)
                    )
            )
            .addItem(
                BottomNavigationItem(
                    loadTabIcon(R.drawable.s_tab_item_album_icon),
                    "设置"
                )
                    .setActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.selected_bottom_nav_txt_color_val
                        )
                    )
                    .setInActiveColor(
                        SkinResourceUtils.getColor(
                            this,
                            R.color.unselected_bottom_nav_txt_color_val
                        )
                    )
                    .setInactiveIcon(
                        loadTabIcon(R.drawable.s_tab_item_album_icon_175)
                    )
            )
            .setFirstSelectedPosition(0).initialise()
        setBottomBarBackground()


        binding.bottomNavigation.setTabSelectedListener(object :
            BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // Skips moving the pager when the pager itself caused the selection, which keeps
                // the two callbacks from feeding each other; the jump is not animated.
                if (currentTab != position) {
                    binding.viewPager.setCurrentItem(position, false)
                }
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })

    }

    /**
     * The parameter shadows the currentTab field; positions outside 0 to 3 leave the title
     * unchanged.
     */
    private fun showTabTitle(currentTab: Int) {
        when (currentTab) {
            0 -> {
                showTitleHeadFragment("班级频道", this)
            }
            1 -> {
                showTitleHeadFragment("班级成员", this)
            }
            2 -> {
                showTitleHeadFragment("班级购", this)
            }
            3 -> {
                showTitleHeadFragment("设置", this)
            }
        }
    }

    private lateinit var binding: MainPagerBinding
    /**
     * Mirrors the pager's current page; only onPageSelected writes it.
     */
    private var currentTab = 0
    private var classInfo: MyClassInfoBean? = null
    private var majorDetailCode = ""
    private val headSetting = HeadSetting()
    /**
     * Fragments in tab order, filled in applyStatusBarIfEnabled and handed to the pager adapter.
     */
    private var fragments = ArrayList<androidx.fragment.app.Fragment>()

    private fun loadTabIcon(@DrawableRes drawableResId: Int): Drawable? {
        return ResourceHelper.getDrawable(this, drawableResId)
    }

    // The tab bar container is looked up by name and tinted with the skin's primary colour
    private fun setBottomBarBackground() {
        // getIdentifier returns 0 when no id resource has that name, and then the bar keeps its
        // default background.
        val id =
            resources.getIdentifier("bottom_navigation_bar_container", "id", packageName)
        if (id != 0) {
            // The !! throws if the id exists but no view with it is in this activity's layout.
            val bottomNavigationBarContainer = findViewById<View>(id)!!
            bottomNavigationBarContainer.setBackgroundColor(
                SkinResourceUtils.getPrimaryColor(
                    this
                )
            )
        }
    }

    /**
     * Reloads member data in the tab at index 1; the cast throws if another fragment type sits
     * there, and the call fails if the list has not been built yet.
     */
    fun refreshMemberTab() {
        (fragments[1] as ClassMemberFragment).loadClassDetail()
    }
    /**
     * Same approach for the settings tab at index 3.
     */
    fun refreshSettingTab(){
        (fragments[3] as MyClassSettingFragment).loadDetail()
    }


    /**
     * Sets the back icon on every call, then returns the shared settings, which include the second
     * title set in onInitLayout.
     */
    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.nav_back)
        return headSetting
    }

}
