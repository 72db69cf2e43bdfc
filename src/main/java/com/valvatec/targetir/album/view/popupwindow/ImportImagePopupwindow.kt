/*
 * Full-screen popup that lists the stored guide files in a seven-column grid, grouped under one
 * header row per day, and lets the user pick files to import into the named album. Construction
 * inflates the views, sets the window properties, loads the files and builds the adapter, then
 * wires the click handlers. Each item click toggles one file, recounts the selection and updates
 * the Done button and the instruction text to match. Done hands the whole row list to the
 * registered listener and closes the popup. updataData clears the selection so the same instance
 * can be shown again.
 */
package com.valvatec.targetir.album.view.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.valvatec.targetir.R
import com.valvatec.targetir.album.adapter.AlbumDetailAdapter
import com.valvatec.targetir.album.bean.AlbumDetailFile
import com.valvatec.targetir.album.view.SpaceItemDecoration
import com.valvatec.targetir.db.GuideFile
import com.valvatec.targetir.db.dbhelper.GuideFileHelper
import com.valvatec.targetir.utils.GuideDateUtils
import com.valvatec.targetir.utils.StringUtils
import com.valvatec.targetir.view.ClickImageView

class ImportImagePopupwindow(private val ctx: Context, private val albumName: String) : PopupWindow(ctx) {

    private val TAG = "ImportImagePopupwindow"

    private lateinit var mImportBack: ClickImageView
    private lateinit var mContentView: View
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Created in init; setListener uses it through a safe call, so if init had not run first the
     * item listener would silently not be registered.
     */
    private var mAlbumDetailAdapter: AlbumDetailAdapter? = null
    private var fileList: MutableList<GuideFile>? = null
    /**
     * Flat row list with day headers placed between the file rows; the adapter and the click
     * positions both index into this list.
     */
    private var mAlbumDetailFileList = ArrayList<AlbumDetailFile>()
    private var mImportImagePopupWindowListener: ImportImagePopupWindowListener? = null

    private lateinit var mImportInstructions: TextView
    private lateinit var mDoneTv: TextView

    /**
     * Filled in init; this one is a format string that takes the selected count and then the album
     * name.
     */
    private var mAddCountProjectToStr = ""
    private var mAddTheProjectToStr = ""


    /**
     * initView must run before contentView is assigned, and init before setListener, because each
     * step uses what the previous one created.
     */
    init {
        initView()
        // Sets the view of the pop-up window.
        contentView = mContentView
        // Sets the width of the pop-up window.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Set the height of the pop-up window.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Sets the background of the pop-up window.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(ctx, R.color.white)))
        // Setting pop-up window as focusable
        isFocusable = false

        isOutsideTouchable = true

        // Initial data
        init()
        // 监听
        setListener()
    }


    private fun initView() {
        mContentView = LayoutInflater.from(ctx).inflate(R.layout.view_import_image_layout, null)

        mImportBack = mContentView.findViewById(R.id.import_image_back)
        mImportInstructions = mContentView.findViewById(R.id.import_instructions)
        mDoneTv = mContentView.findViewById(R.id.done_tv)
        mRecyclerView = mContentView.findViewById(R.id.import_recyclerView)
    }


    private fun init() {
        mAddCountProjectToStr = ctx.resources.getString(R.string.add_count_project_to)
        mAddTheProjectToStr = ctx.resources.getString(R.string.add_the_project_to)

        val guideFileHelper = GuideFileHelper.getInstance()
        fileList = guideFileHelper.allAscByTimeDesc

        convertFile2AlbumDetailFile()

        mAlbumDetailAdapter = AlbumDetailAdapter(mAlbumDetailFileList, mRecyclerView, ctx)

        mRecyclerView.setHasFixedSize(true)//优化

        //创建网格布局管理
        val gridLayoutManager = GridLayoutManager(ctx, 7)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(SpaceItemDecoration(5, 9))
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header returns spanCount (7), so each day header fills its own row; a file row
                // takes one cell.
                return if (mAlbumDetailAdapter!!.isHeader(position)) gridLayoutManager.spanCount else 1
            }
        }
        mRecyclerView.adapter = mAlbumDetailAdapter
    }


    /**
     * Only clears selections and turns Done off; the file list loaded at construction is reused,
     * not reloaded.
     */
    fun updataData(){
        // Same no-selection text the click handler shows when the count drops to zero.
        mImportInstructions.text = ctx.resources.getString(R.string.add_the_project_to) +
                "\"" + albumName + "\""
        mDoneTv.isClickable = false
        mDoneTv.setTextColor(ContextCompat.getColor(ctx, R.color.custom_gray))

        // Headers are cleared too; only non-header flags count toward the selection.
        for (file in mAlbumDetailFileList){
            file.isSelected = false
        }
        mAlbumDetailAdapter?.notifyDataSetChanged()
    }


    /**
     * Runs once from init and appends to the list. Dates are formatted as yyyyMMdd_HHmmss and cut
     * to the first 8 characters, so files at 20200417_225700, 20200417_101500 and 20200416_090000
     * give header 20200417, file, file, header 20200416, file. A header is added only when the day
     * differs from the previous file's, so grouping relies on the helper returning files sorted by
     * time; an empty list yields no rows.
     */
    private fun convertFile2AlbumDetailFile() {
        var tmpStr = ""
        for (index in 0 until fileList!!.size) {
            val file = fileList!![index]
            val yyyymmdd = GuideDateUtils.guideFormatDate("yyyyMMdd_HHmmss", file.date).substring(0, 8)// 20200417_225700
            // tmpStr starts empty, so the first file always opens a new header.
            if (!StringUtils.equals(tmpStr, yyyymmdd)) {
                tmpStr = yyyymmdd
                val headerFile = AlbumDetailFile(null, yyyymmdd, true, false)
                mAlbumDetailFileList.add(headerFile)
            }
            val albumDetailFile = AlbumDetailFile(file, null, false, false)
            mAlbumDetailFileList.add(albumDetailFile)
        }
    }


    private fun setListener() {

        mImportBack.setOnClickListener { this@ImportImagePopupwindow.dismiss() }

        // single item click
        mAlbumDetailAdapter?.setOnItemClickListener(object : AlbumDetailAdapter.OnItemClickListener {
            // The new state is the negation of the state the adapter reports; clicks on a header
            // change nothing but still trigger the recount and refresh.
            override fun onItemClick(position: Int, isSelect: Boolean) {
                val file = mAlbumDetailFileList[position]
                if (!file.isHeader)
                    file.isSelected = !isSelect

                // The whole list is recounted on each click instead of keeping a running total.
                var num = 0
                for (f in mAlbumDetailFileList) {
                    if (f.isSelected && !f.isHeader)
                        num++
                }
                if (num > 0) {
                    mDoneTv.isClickable = true
                    mDoneTv.setTextColor(ContextCompat.getColor(this@ImportImagePopupwindow.ctx, R.color.main_color))
                    // With three files selected, the count 3 and the album name fill the two
                    // placeholders of the format string.
                    mImportInstructions.text = String.format(mAddCountProjectToStr, num, albumName)
                } else {
                    mDoneTv.isClickable = false
                    mDoneTv.setTextColor(ContextCompat.getColor(this@ImportImagePopupwindow.ctx, R.color.custom_gray))
                    mImportInstructions.text = mAddTheProjectToStr + "\"" + albumName + "\""
                }

                mAlbumDetailAdapter?.notifyDataSetChanged()
            }
        })

        // 完成
        mDoneTv.setOnClickListener {

            if (mImportImagePopupWindowListener != null) {
                // The full list goes out, headers and unselected rows included, so the receiver
                // must filter on isSelected and isHeader itself.
                mImportImagePopupWindowListener!!.importImage(mAlbumDetailFileList)
            }
            this@ImportImagePopupwindow.dismiss()
        }
        // Setting the listener made Done clickable; it waits for a selection.
        mDoneTv.isClickable = false
    }


    /**
     * Only one listener is kept, and each call replaces it; without one, Done only dismisses.
     */
    fun setImportImagePopupWindowListener(listener: ImportImagePopupWindowListener) {
        mImportImagePopupWindowListener = listener
    }


    interface ImportImagePopupWindowListener {
        fun importImage(albumDetailFileList: List<AlbumDetailFile>)
    }
}
