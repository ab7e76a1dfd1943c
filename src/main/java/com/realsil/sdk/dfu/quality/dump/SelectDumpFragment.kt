/*
 * Shows a bottom-sheet list of flash types that the user can tick on and off, then reports the
 * choice as a single bit mask plus a text description. getInstance stores the list and listener in
 * fields. onViewCreated later builds the adapter over that list. Each row click flips the entity's
 * isSelected flag and redraws. The toolbar's submit item combines the selected entries, passes the
 * result to the listener and dismisses. Cancelling the sheet calls the listener's onCancel
 * instead.
 */
package com.realsil.sdk.dfu.quality.dump

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.dfu.quality.dump.core.FlashTypeInfo
import com.realsil.sdk.support.base.BaseRecyclerViewAdapter
import com.realsil.sdk.support.view.LineItemDecoration

class SelectDumpFragment : BottomSheetDialogFragment() {
    private lateinit var mToolbar: Toolbar
    private var mAdapter: MyAdapter? = null
    /**
     * The list can be set before the view exists and is given to the adapter in onViewCreated.
     */
    private var mFileTypeInfos: ArrayList<FlashTypeInfo>? = null
    private var dialogListener: OnDialogListener? = null

    /**
     * This runs on a user cancel such as back or an outside tap. The dismiss after submit does not
     * come through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (dialogListener != null) {
            dialogListener!!.onCancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.rtk_dfu_quality_dialog_dump, container, false)
        mToolbar = view.findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(R.string.rtk_dfu_quality_title_dump_content)
        mToolbar.inflateMenu(R.menu.rtk_dfu_quality_menu_dump)
        mToolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Submit ORs each selected entry's bitNumber into one flag and joins the selected
                // names with "|". For example, entries with bits 0x01 and 0x04 named A and C give
                // flag 0x05 and description "A|C". With nothing selected, the listener gets 0 and
                // an empty string.
                if (item.itemId == R.id.action_submit) {
                    var selectFlag = 0
                    val dumpDescription = StringBuilder()
                    // The adapter is assigned in onViewCreated, which runs before the toolbar can
                    // be clicked.
                    val entityList = mAdapter!!.getEntityList()
                    if (entityList != null && entityList.size > 0) {
                        for (fileTypeInfo in entityList) {
                            if (fileTypeInfo.isSelected) {
                                // Entries that share a bit add it to the flag only once, but both
                                // names still appear in the description.
                                selectFlag = selectFlag or fileTypeInfo.bitNumber
                                if (dumpDescription.isNotEmpty()) {
                                    dumpDescription.append("|")
                                }
                                dumpDescription.append(fileTypeInfo.getName())
                            }
                        }
                    }
                    if (dialogListener != null) {
                        dialogListener!!.onSubmit(
                            selectFlag,
                            dumpDescription.toString()
                        )
                    }
                    dismiss()
                }
                // Returning false marks the click as unhandled even after the submit path has run.
                return false
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(LineItemDecoration(context, LinearLayoutManager.VERTICAL, 8))

        // The adapter starts with whatever list was stored beforehand, which may still be null.
        this.mAdapter = context?.let { MyAdapter(it, mFileTypeInfos) }
        mAdapter!!.setOnAdapterListener(object : MyAdapter.OnAdapterListener {
            override fun onDataSetChanged() {
            }
        })

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter = this.mAdapter
    }

    /**
     * Before the view is created, only the field is stored. After that, the adapter is given the
     * new list as well.
     */
    fun setFileTypeInfos(fileTypeInfos: ArrayList<FlashTypeInfo>) {
        mFileTypeInfos = fileTypeInfos
        if (mAdapter != null) {
            mAdapter!!.setEntityList(fileTypeInfos)
        }
    }

    class MyAdapter constructor(context: Context, entityList: ArrayList<FlashTypeInfo>?) :
        BaseRecyclerViewAdapter<FlashTypeInfo, MyAdapter.MyViewHolder>(context, entityList) {

        fun setOnAdapterListener(listener: OnAdapterListener) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = mLayoutInflater.inflate(
                R.layout.rtk_dfu_quality_itemview_dump,
                parent,
                false
            )
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val entity = getEntity(position)
            holder.tvName.text = entity!!.getName()
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or
            // not they are selected.
            if (entity.isSelected) {
                holder.ivStatus.visibility = View.VISIBLE
            } else {
                holder.ivStatus.visibility = View.INVISIBLE
            }
        }

        inner class MyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            val tvName: TextView
            val ivStatus: ImageView

            init {
                tvName = itemView.findViewById(R.id.name)
                ivStatus = itemView.findViewById(R.id.status)
                // A click whose position maps to no entity is ignored. Otherwise the selection
                // flips and every row is rebound.
                itemView.setOnClickListener { view ->
                    val position = adapterPosition
                    val entity = getEntity(position)
                    if (entity == null) {
                        return@setOnClickListener
                    }

                    entity.isSelected = !entity.isSelected
                    notifyDataSetChanged()
                }
            }
        }

        interface OnAdapterListener {
            fun onDataSetChanged()
        }
    }

    interface OnDialogListener {
        fun onCancel()
        fun onSubmit(selectFlag: Int, selectDescription: String?)
    }

    companion object {
        const val TAG = "SelectDumpFragment"

        /**
         * Arguments are applied only when a Bundle is given. The list and listener go straight
         * into fields.
         */
        @JvmStatic
        fun getInstance(
            args: Bundle?,
            modeInfos: ArrayList<FlashTypeInfo>,
            listener: OnDialogListener,
        ): SelectDumpFragment {
            val dialog = SelectDumpFragment()
            if (args != null) {
                dialog.setArguments(args)
            }
            dialog.mFileTypeInfos = modeInfos
            dialog.dialogListener = listener
            return dialog
        }
    }
}
