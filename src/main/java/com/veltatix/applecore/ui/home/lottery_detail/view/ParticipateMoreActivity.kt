/*
 * Shows the avatars of an activity's participants in a paged grid. request takes the id from the
 * intent extra, defaulting to 0, and showList receives the avatar strings that the presenter
 * extracted.
 */
package com.veltatix.applecore.ui.home.lottery_detail.view

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.ParticipateMoreContract
import com.veltatix.applecore.ui.common.PagedListActivity
import com.veltatix.applecore.ui.common.RecordAdapter
import com.veltatix.applecore.ui.home.lottery_detail.presenter.ParticipateMorePresenter
import kotlinx.android.synthetic.main.activity_paged_list.*

/**
 *    desc   : 参与用户的头像（extra "id"）
 */
class ParticipateMoreActivity : PagedListActivity<ParticipateMorePresenter, String>(), ParticipateMoreContract.View {
    override val listTitle = "参与用户"
    // Each cell holds only an avatar, with the default head image shown while it loads.
    override val adapter = RecordAdapter<String> { holder, avatar ->
        Glide.with(holder.itemView).load(avatar).placeholder(R.drawable.default_user_head_bg).into(holder.getView(R.id.ivImage))
    }

    override fun initView() {
        super.initView()
        // Four columns, set after the base setup: ten avatars fill rows of 4, 4 and 2.
        ryList.layoutManager = GridLayoutManager(this, 4)
    }

    override fun createPresenter() = ParticipateMorePresenter(this)

    override fun request(page: Int, limit: Int) = mPresenter.requestParticipateUserList(intent.getIntExtra("id", 0), page, limit)

    override fun getParticipateUsersList(list: List<String>) = showList(list)
}
