/*
 * Binds a flat list of header and file rows into a RecyclerView and picks the layout per row from
 * isHeader. Clicks are not wired on each item view. One touch listener on the RecyclerView turns
 * taps into positions and passes each with the row's current isSelected to the outside listener.
 * That listener owns changing the selection and refreshing. Binding copies isSelected into the
 * selection icon, so a refreshed row shows the new state.
 */
package com.valvatec.targetir.album.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valvatec.targetir.Constants
import com.valvatec.targetir.R
import com.valvatec.targetir.album.bean.AlbumDetailFile
import com.valvatec.targetir.other.RecyclerItemClickListener
import java.io.File

/**
 * Day headers and file thumbnails in one grid. Clicks report the row's selection state before the
 * click; the listener flips it and refreshes.
 */
class AlbumDetailAdapter(private val list: List<AlbumDetailFile>, recyclerView: RecyclerView, private val ctx: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before then are dropped.
     */
    private var listener: OnItemClickListener? = null

    init {
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(ctx, recyclerView,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A child being laid out or removed has no position yet.
                        if (position != RecyclerView.NO_POSITION)
                            // Header rows are reported too, with their own isSelected value.
                            listener?.onItemClick(position, list[position].isSelected)
                    }

                    override fun onLongItemClick(view: View, position: Int) {}
                }))
    }

    /**
     * Reads the list directly, so a position outside it throws like the other lookups here.
     */
    fun isHeader(position: Int): Boolean = list[position].isHeader

    override fun getItemViewType(position: Int): Int =
            if (isHeader(position)) Constants.VIEW_TYPE_HEADER else Constants.VIEW_TYPE_CONTENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(ctx)
        return if (viewType == Constants.VIEW_TYPE_HEADER)
            HeaderViewHolder(inflater.inflate(R.layout.item_album_header, parent, false))
        else
            FileViewHolder(inflater.inflate(R.layout.item_album_file, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = list[position]
        if (holder is HeaderViewHolder) {
            holder.albumHeaderDayTv.text = row.day
        } else if (holder is FileViewHolder) {
            // Rows whose guideFile is null start no image load.
            row.guideFile?.let { Glide.with(ctx).load(File(it.path)).into(holder.albumFileIv) }
            // Written on every bind because a recycled holder still carries the previous row's
            // selected state.
            holder.albumFileSelectIv.isSelected = row.isSelected
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, isSelect: Boolean)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumHeaderDayTv: TextView = itemView.findViewById(R.id.album_header_day_tv)
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumFileIv: ImageView = itemView.findViewById(R.id.album_file_iv)
        val albumFileSelectIv: ImageView = itemView.findViewById(R.id.album_file_select_iv)
    }
}
