/*
 * Profile screen: shows avatar, nickname and intro read from SPUtils, and edits them through
 * PersonInfoPresenter. The avatar row opens the system picker for any image. The picked image is
 * copied to the cache and uploaded. The nickname and intro rows open a ModifyNameDialog filled
 * with the shown text and limited to 10 or 30. The confirmed text goes to the presenter. After
 * updateInfoSuccess, showInfo rereads SPUtils, where the presenter has already stored the new
 * value.
 */
package com.veltatix.applecore.ui.mine.person_info.view

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dravivan.baselibrary.common.Constant
import com.kotlin.baselibrary.ui.activity.BaseActivity
import com.lxj.xpopup.XPopup
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.PersonInfoContract
import com.veltatix.applecore.ui.mine.person_info.presenter.PersonInfoPresenter
import com.veltatix.applecore.ui.mine.person_info.widget.ModifyNameDialog
import com.veltatix.applecore.utils.glide.GlideUtil
import java.io.File
import kotlinx.android.synthetic.main.activity_person_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class PersonInfoActivity : BaseActivity<PersonInfoPresenter>(), PersonInfoContract.View {

    override fun getLayoutId() = R.layout.activity_person_info

    override fun createPresenter() = PersonInfoPresenter(this)

    override fun initView() {
        super.initView()
        showInfo()
    }

    override fun initListener() {
        super.initListener()
        llAvatar.onClick {
            // onActivityResult acts on any result that carries a data URI, whatever requestCode
            // and resultCode it came with.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
        }
        llNickname.onClick {
            modify(getNickname(), 10, "修改昵称") { mPresenter.modifyUserNickname(it) }
        }
        llIntro.onClick {
            modify(getPersonalIntroduction(), 30, "修改个人简介") { mPresenter.modifyUserIntro(it) }
        }
    }

    /**
     * value, limit and title go to ModifyNameDialog.setData. Only confirm forwards the text;
     * cancel does nothing.
     */
    private fun modify(value: String, limit: Int, title: String, onConfirm: (String) -> Unit) {
        XPopup.Builder(this).asCustom(ModifyNameDialog(this).setData(value, limit, title)
            .setClickListener(object : ModifyNameDialog.DialogListener {
                override fun confirm(name: String) = onConfirm(name)
                override fun cancel() {}
            })).show()
    }

    /** The picked image is copied to the cache, then uploaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick that returns no intent or no URI stops here, and nothing is uploaded.
        val uri = data?.data ?: return
        // Every pick writes to the same file, cacheDir/avatar, replacing the last one. The copy
        // finishes before uploadImage reads the file.
        val file = File(cacheDir, "avatar")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        mPresenter.uploadImage(file)
    }

    private fun showInfo() {
        // An avatar that was never stored reads as empty, and GlideUtil shows the default head for
        // that.
        GlideUtil.showCircle(SPUtils.getInstance().getString(Constant.AVATAR), ivAvatar)
        tvNickname.text = SPUtils.getInstance().getString(Constant.NICKNAME)
        tvIntro.text = SPUtils.getInstance().getString(Constant.USER_INTRO)
    }

    /**
     * The dialogs start from the shown text. showInfo keeps that text equal to SPUtils after each
     * success.
     */
    override fun getNickname() = tvNickname.text.toString()

    override fun getPersonalIntroduction() = tvIntro.text.toString()

    override fun updateInfoSuccess() {
        ToastUtils.showShort("修改成功")
        showInfo()
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()
}
