/*
 * Shows the user's profile and diamond balance on a tab screen and sends taps on its entries to
 * other screens, using the "isLogin" flag in SPUtils preferences as the gate. Whenever the
 * fragment resumes or becomes visible again, it redraws the name, id and avatar from stored
 * preferences. Only when logged in does it then ask MinePresenter for fresh data, which comes back
 * through getMine. Most entries send a logged-out user to LoginActivity instead of their target,
 * while settings opens in either state.
 */
package com.veltatix.applecore.ui.mine.index.view

import com.blankj.utilcode.util.SPUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.MineContract
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity
import com.veltatix.applecore.ui.mine.diamond_detail.view.DiamondDetailActivity
import com.veltatix.applecore.ui.mine.index.Presenter.MinePresenter
import com.veltatix.applecore.ui.mine.index.model.bean.MineInfoBean
import com.veltatix.applecore.ui.mine.my_collection.view.MyCollectionActivity
import com.veltatix.applecore.ui.mine.my_exchange.view.MyExchangeActivity
import com.veltatix.applecore.ui.mine.my_lottery.view.MyLotteryActivity
import com.veltatix.applecore.ui.mine.person_info.view.PersonInfoActivity
import com.veltatix.applecore.ui.mine.setting.SettingActivity
import com.veltatix.applecore.utils.glide.GlideUtil
import com.kotlin.baselibrary.ui.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_mine.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment<MinePresenter>(), MineContract.View {
    override fun initListener() {
        super.initListener()
        toolbarTitle.text = getString(R.string.nav_mine)
        // When logged in, a tap here does nothing; only a logged-out tap opens LoginActivity.
        llUserInfo.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            }
        }
        ivAvatar.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            } else {
                startActivity<PersonInfoActivity>()
            }
        }
        tivMyCollection.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            } else {
                startActivity<MyCollectionActivity>()
            }
        }
        tivMyLottery.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            } else {
                startActivity<MyLotteryActivity>()
            }
        }
        llMyExchange.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            } else {
                startActivity<MyExchangeActivity>()
            }
        }
        llDiamond.onClick {
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                startActivity<LoginActivity>()
            } else {
                startActivity<DiamondDetailActivity>()
            }
        }
        // Settings opens without any login check.
        llSetting.onClick {
            startActivity<SettingActivity>()
        }
        llCustomer.onClick {

        }

    }

    override fun onResume() {
        super.onResume()
        updatePersonInfo()
        // Logged out, no request is made and the header keeps the placeholder set by
        // updatePersonInfo.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            mPresenter.requestMineInfo()
        }
    }

    /**
     * A fragment switched with show/hide gets no onResume call, so becoming visible again repeats
     * the same refresh here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updatePersonInfo()
            if (SPUtils.getInstance().getBoolean("isLogin")) {
                mPresenter.requestMineInfo()
            }
        }
    }

    private fun updatePersonInfo() {
        // Every value comes from preferences, so the header shows whatever was last stored there;
        // with no stored flag the default false applies and the logged-out look with the default
        // avatar is shown.
        if (SPUtils.getInstance().getBoolean("isLogin", false)) {
            tvNickName.text = SPUtils.getInstance().getString("nickName")
            // For a stored uid of 1024 this shows "id: 1024".
            tvUserId.text = "id: ${SPUtils.getInstance().getString("uid")}"
            GlideUtil.showCircle(SPUtils.getInstance().getString("avatar"), ivAvatar)
        } else {
            tvNickName.text = getString(R.string.login)
            tvUserId.text = "体验更精彩"
            GlideUtil.showCircle(R.drawable.default_user_head_bg, ivAvatar)
        }
    }

    /**
     * BaseFragment calls this to build mPresenter and passes this view for the presenter's
     * callbacks.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    /**
     * The presenter calls this with the fetched data; a diamondTotal of 5 puts 5 between the fixed
     * prefix and suffix.
     */
    override fun getMine(bean: MineInfoBean.Data) {
        tvDiamondCount.text="剩余："+bean.diamondTotal.toString()+"钻石"
        // A null or empty contact leaves tvContract with the text it already had.
        if(!bean.csContact.isNullOrEmpty()){
            tvContract.text=bean.csContact
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

}
