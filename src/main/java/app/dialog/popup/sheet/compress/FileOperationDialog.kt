/*
 * A bottom sheet of actions for one list row: rename, compress or extract, delete and share. The
 * caller sets selectedIndex and a listener before the user taps. Each action button then reports a
 * fixed code (1 rename, 2 compress, 3 delete, 4 share) with that index and closes the dialog,
 * while cancel only closes it. updateZipText relabels the second button without changing the code
 * it sends.
 */
package app.dialog.popup.sheet.compress

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.popup.sheet.util.SheetUtils
import app.dialog.popup.sheet.widget.ViewClickBinder
import com.dalrelia.compres.sdjyzj.R

class FileOperationDialog(private val mContext: Context) : BaseDialog(mContext) {

    /**
     * The dialog never changes this value; it is handed back unchanged in every onSelect call.
     */
    var selectedIndex: Int = 0//记录选中的行 用于接口回调传参

    interface OnSelectListener {
        fun onSelect(index: Int, selectedIndex: Int)//(操作类型,选中的行)
    }

    /**
     * 选择监听
     */
    private var onSelectorListen: OnSelectListener? = null

    /**
     * Set this before the user can tap, because clicks made while no listener is set only dismiss
     * the dialog.
     */
    fun setSelectorListener(onSelectorListen: OnSelectListener) {
        this.onSelectorListen = onSelectorListen
    }


    override fun getLayoutId(): Int {
        // 布局资源 id
        return R.layout.dialog_file_operation
    }

    override fun initView() {
        // The cast requires that the dialog was built with an Activity; any other Context throws
        // ClassCastException here.
        SheetUtils.attach(mContext as Activity, findViewById<FrameLayout>(R.id.fl_g_a), 1)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        //重命名
        ViewClickBinder.bind(
            findViewById<AppCompatTextView>(R.id.tv_rename),
            object : ViewClickBinder.OnClickListener() {
                override fun onClick() {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    onSelectorListen?.onSelect(1, selectedIndex)
                    dismiss()
                }
            })
        //压缩
        ViewClickBinder.bind(
            findViewById<AppCompatTextView>(R.id.tv_zip),
            object : ViewClickBinder.OnClickListener() {
                override fun onClick() {
                    onSelectorListen?.onSelect(2, selectedIndex)
                    dismiss()
                }
            })
        //删除
        ViewClickBinder.bind(
            findViewById<AppCompatTextView>(R.id.tv_delete),
            object : ViewClickBinder.OnClickListener() {
                override fun onClick() {
                    onSelectorListen?.onSelect(3, selectedIndex)
                    dismiss()
                }
            })
        //分享
        ViewClickBinder.bind(
            findViewById<AppCompatTextView>(R.id.tv_share),
            object : ViewClickBinder.OnClickListener() {
                override fun onClick() {
                    onSelectorListen?.onSelect(4, selectedIndex)
                    dismiss()
                }
            })

    }

    override fun createShowAnimator(): AnimatorSet? {
        return null
    }

    override fun createDismissAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * 更新压缩文本
     * @param isSelectedZip 是否是压缩 如果是压缩则是true反之解压则为false
     */
    fun updateZipText(isSelectedZip: Boolean) {
        // A true argument shows the label 解压 and false shows 压缩; either way the button still sends
        // code 2.
        if (isSelectedZip) {
            findViewById<AppCompatTextView>(R.id.tv_zip).text = "解压"
        } else {
            findViewById<AppCompatTextView>(R.id.tv_zip).text = "压缩"
        }
    }
}
