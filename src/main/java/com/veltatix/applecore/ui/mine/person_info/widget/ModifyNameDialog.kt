/*
 * Shows a centered popup for editing one line of text with a length cap and a live character
 * counter, and reports the trimmed result through DialogListener. Callers chain setData and
 * setClickListener before showing it, since initPopupContent reads title, inputValue and
 * inputLimitLength once when the view is built.
 */
package com.veltatix.applecore.ui.mine.person_info.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.R
import com.lxj.xpopup.core.CenterPopupView

import kotlinx.android.synthetic.main.dialog_modify_name.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ModifyNameDialog(context: Context) : CenterPopupView(context) {

    private var inputLimitLength: Int = 10
    private var inputValue: String? = null
    private var title: String? = null

    private var mListener: DialogListener? = null

    override fun getImplLayoutId() = R.layout.dialog_modify_name

    fun setClickListener(mListener: DialogListener):ModifyNameDialog{
        this.mListener = mListener
        return this
    }

    fun setData(inputValue: String?,inputLimitLength:Int,title:String):ModifyNameDialog{
        this.inputValue = inputValue
        this.inputLimitLength = inputLimitLength
        this.title = title
        return this
    }

    override fun initPopupContent() {
        super.initPopupContent()

        // The filter is installed before the initial text is set, so a longer prefilled value is
        // cut, e.g. 12 characters with a limit of 10 leaves 10.
        edtInputCloudName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputLimitLength))

        tvModifyNameTitle.text = title

        //取消
        tvDialogCancel.onClick {
            mListener?.cancel()
            dismiss()
        }

        //显示值
        if (inputValue != null){
            edtInputCloudName.setText(inputValue)
            // The cursor moves to the end only when the initial value has at most 19 characters.
            if (inputValue!!.length<=19){
                edtInputCloudName.setSelection(edtInputCloudName.text.length)
            }
            // Uses the field's length, not inputValue's, so the counter matches any truncation.
            tvCountInput.text = "${edtInputCloudName.text.length}/$inputLimitLength"
        }else{
            tvCountInput.text = "0/$inputLimitLength"
        }

        //确定
        tvDialogConfirm.onClick {
            val text = edtInputCloudName.text.toString()
            // Whitespace-only input counts as empty: a toast shows and the dialog stays open.
            if (text.trim().isEmpty()){
                ToastUtils.showShort("更改内容不能为空!")
            }else{
                mListener?.confirm(edtInputCloudName.text.toString().trim())
                dismiss()
            }
        }

        //监听输入改变
        edtInputCloudName.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                tvCountInput.text = "${s?.length}/$inputLimitLength"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    /**
     * confirm receives non-blank trimmed text; cancel is called before the popup dismisses.
     */
    interface DialogListener{
        fun confirm(name:String)
        fun cancel()
    }

}
