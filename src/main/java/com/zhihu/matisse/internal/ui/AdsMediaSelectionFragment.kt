/*
 * A grid fragment that shows the media of one album, with native ads mixed into the rows. onAttach
 * takes the host's roles, and onActivityCreated builds the adapter and grid. onActivityCreated
 * then starts both the album cursor load through AlbumMediaCollection and the ad load. Cursor rows
 * are turned into ItemAds on a single background thread inside the view's lifecycle scope, then
 * swapped into the adapter. Ads are added to the adapter one by one as they arrive. Check-state
 * and click events from the adapter are passed on to the host when it implements the matching
 * listener.
 */
package com.zhihu.matisse.internal.ui

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.zhihu.matisse.R
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.ItemAds
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.zhihu.matisse.internal.model.SelectedItemCollection
import com.zhihu.matisse.internal.ui.adapter.AdsAlbumMediaAdapter
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter
import com.zhihu.matisse.internal.ui.widget.MediaGridInset
import com.zhihu.matisse.internal.utils.UIUtils
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsMediaSelectionFragment : Fragment(), AlbumMediaCollection.AlbumMediaCallbacks,
    AdsAlbumMediaAdapter.CheckStateListener,
    AdsAlbumMediaAdapter.OnMediaClickListener {

    private lateinit var mAdapter: AdsAlbumMediaAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adLoader: AdLoader

    private val mAlbumMediaCollection = AlbumMediaCollection()
    private lateinit var mSelectionProvider: SelectionProvider
    /**
     * These stay null when the host does not implement the interface, and the forwarded events are
     * then dropped.
     */
    private var mCheckStateListener: AlbumMediaAdapter.CheckStateListener? = null
    private var mOnMediaClickListener: AlbumMediaAdapter.OnMediaClickListener? = null
    /**
     * Cursor rows are read on this single background thread so the main thread never walks the
     * cursor; the thread is closed when the fragment is destroyed.
     */
    internal val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onActivityCreated needs the selected-item collection from this provider, so a host
        // without it fails here instead.
        if (context !is SelectionProvider) {
            throw IllegalStateException("Context must implement SelectionProvider.")
        }
        mSelectionProvider = context
        if (context is AlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = context
        }
        if (context is AlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_media_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.recyclerview)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The album is required, so a fragment made by newInstance(null) fails at this point.
        val album = arguments?.getParcelable<Album>(EXTRA_ALBUM) ?: throw RuntimeException()

        val selectionSpec = SelectionSpec.getInstance()

        mAdapter = AdsAlbumMediaAdapter(
            requireContext(), mSelectionProvider.provideSelectedItemCollection(), mRecyclerView
        )
            .also { it.registerCheckStateListener(this) }
            .also { it.registerOnMediaClickListener(this) }

        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.itemAnimator = null

        // A positive expected cell size lets UIUtils derive the column count from it. With a size
        // of 0, the fixed spanCount from the spec is used instead.
        val spanCount: Int = if (selectionSpec.gridExpectedSize > 0) {
            UIUtils.spanCount(requireContext(), selectionSpec.gridExpectedSize)
        } else {
            selectionSpec.spanCount
        }
        val layoutManager = GridLayoutManager(mRecyclerView.context, spanCount)
        // The lookup reads mAdapter, which is assigned above. For example, with 3 columns an ad
        // row takes all 3 spans and each media cell takes 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 3 (native ad) spans the whole row
                return if (mAdapter.getItemViewType(position) == 3) {
                    spanCount
                } else {
                    1
                }
            }
        }
        mRecyclerView.layoutManager = layoutManager

        val spacing = mRecyclerView.resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        mRecyclerView.addItemDecoration(MediaGridInset(spanCount, spacing, false))

        mRecyclerView.adapter = mAdapter
        // The collection must be created before load. Its results arrive through onAlbumMediaLoad
        // and onAlbumMediaReset.
        mAlbumMediaCollection.onCreate(requireActivity(), this)
        mAlbumMediaCollection.load(album, selectionSpec.capture)
        loadNativeAds()
    }

    private fun loadNativeAds() {
        adLoader = AdLoader.Builder(requireContext(), getString(R.string.ads_native))
            .forUnifiedNativeAd { unifiedNativeAd ->
                mAdapter.addAds(unifiedNativeAd)
            }
            .build()
        // Asks for up to 5 ads. Each one that loads reaches addAds separately through the callback
        // above.
        adLoader.loadAds(AdRequest.Builder().build() , 5)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loader callbacks together with the view. Any cursor reading still running is
        // cancelled with the view lifecycle scope.
        mAlbumMediaCollection.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reading thread lives as long as this fragment.
        executor.close()
    }

    /**
     * Valid only after onActivityCreated has set mAdapter.
     */
    fun refreshMediaGrid() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onAlbumMediaLoad(cursor: Cursor?) {
        // A null cursor leaves the adapter as it is.
        cursor ?: return
        if (!cursor.isClosed) {
            // The coroutine is tied to the view lifecycle, so if the view is destroyed mid-read,
            // swap is never reached.
            viewLifecycleOwner.lifecycleScope.launch {
                val data = withContext(executor) {
                    val items: ArrayList<ItemAds> = arrayListOf()
                    try {
                        // Rewinding to before the first row makes the loop start at row 0 even if
                        // the cursor was already read.
                        cursor.moveToPosition(-1)
                        // Reading stops on cancellation, when the loader closes the cursor, or
                        // after the last row.
                        while (coroutineContext.isActive && !cursor.isClosed && cursor.moveToNext()) {
                            val item = Item.valueOf(cursor)
                            items.add(ItemAds(item))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onAlbumMediaLoad: ", e)
                    }

                    items
                }
                // This runs back on the lifecycle scope's main dispatcher, after withContext
                // returns the list.
                mAdapter.swap(data)
            }
        }

    }

    override fun onAlbumMediaReset() {
        // Clearing the adapter keeps it from holding rows of a cursor the loader has reset.
        mAdapter.clear()
    }

    override fun onUpdate() {
        //notify parent refresh
        mCheckStateListener?.onUpdate()
    }

    /**
     * The album forwarded to the host is the one read from the arguments, not the album parameter.
     */
    override fun onMediaClick(album: Album, item: Item, adapterPosition: Int) {
        mOnMediaClickListener?.onMediaClick(
            arguments?.getParcelable(EXTRA_ALBUM) as Album, item, adapterPosition
        )
    }

    interface SelectionProvider {
        fun provideSelectedItemCollection(): SelectedItemCollection
    }

    companion object {
        const val EXTRA_ALBUM = "extra_album"
        val TAG: String = AdsMediaSelectionFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(album: Album?): AdsMediaSelectionFragment {
            val adsMediaSelectionFragment = AdsMediaSelectionFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_ALBUM, album)
            adsMediaSelectionFragment.arguments = args
            return adsMediaSelectionFragment
        }
    }
}
