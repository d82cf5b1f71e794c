/*
 * Extends JzvdStd with its own layout and adds a speed list hidden behind the tvSpeed label.
 * Tapping the label toggles the list. Picking a speed applies it to the media interface, updates
 * the label and hides the list again. Prepared, completion and error events are forwarded to the
 * callback from setMyVideoCallback, and a back click goes to that callback when one is set.
 */
package com.brasavia.video.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.brasavia.video.LayoutIds
import com.brasavia.video.VideoCallback
import com.brasavia.video.databinding.ItemSpeedBinding
import com.brasavia.video.databinding.LayoutSpeedPlayerViewBinding

/**
 * Video player with a playback-speed list; reports its state to a VideoCallback.
 */
class SpeedPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {

    /**
     * Null until setMyVideoCallback is called; until then every forward is skipped.
     */
    private var videoCallback: VideoCallback? = null

    override fun getLayoutId(): Int = LayoutIds.layout_speed_player_view

    override fun init(context: Context) {
        super.init(context)
        // init runs inside the super constructor, so only locals are used here
        val binding = LayoutSpeedPlayerViewBinding.bind(getChildAt(0))
        binding.flSpeed.visibility = GONE
        binding.rvSpeedList.layoutManager = LinearLayoutManager(context)
        binding.rvSpeedList.adapter = SpeedAdapter { speed ->
            mediaInterface?.setSpeed(speed)
            // For example 1.25f shows "1.25X" and 1.0f shows "1.0X".
            binding.tvSpeed.text = "${speed}X"
            binding.flSpeed.visibility = GONE
        }
        binding.tvSpeed.setOnClickListener {
            binding.flSpeed.visibility = if (binding.flSpeed.visibility == VISIBLE) GONE else VISIBLE
        }
    }

    fun setMyVideoCallback(callback: VideoCallback) {
        videoCallback = callback
    }

    override fun onPrepared() {
        super.onPrepared()
        videoCallback?.onPlayPrepared()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        videoCallback?.onPlayComplete()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        // The two codes are passed as text, for example what 1 and extra 2 become "what=1
        // extra=2".
        videoCallback?.onPlayError("what=$what extra=$extra")
    }

    override fun clickBack() {
        // super.clickBack runs when no callback is set, or when onBackClick's result is null.
        videoCallback?.onBackClick() ?: super.clickBack()
    }

    private class SpeedAdapter(private val onSelect: (Float) -> Unit) : RecyclerView.Adapter<SpeedAdapter.Holder>() {
        /**
         * Fixed list order: the adapter position is the array index.
         */
        private val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        class Holder(val binding: ItemSpeedBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = speeds.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val speed = speeds[position]
            holder.binding.tvSpeed.text = "${speed}X"
            // Each bind replaces the listener, so a reused row always reports the speed it
            // currently shows.
            holder.binding.root.setOnClickListener { onSelect(speed) }
        }
    }
}
