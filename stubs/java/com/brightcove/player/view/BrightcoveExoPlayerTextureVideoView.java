// Stand-in for the Brightcove player's BrightcoveExoPlayerTextureVideoView (com.brightcove.player.view): a VideoView with a playlist.
package com.brightcove.player.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a playlist of videos one after the other. The first video added becomes current; when the
 * current one completes, {@link EventType#COMPLETED} is emitted and the next one, if any, plays.
 */
public class BrightcoveExoPlayerTextureVideoView extends VideoView {

    private final EventEmitter eventEmitter = new EventEmitter();

    private final List<Video> list = new ArrayList<>();

    private int currentIndex = -1;

    private boolean completed;

    public BrightcoveExoPlayerTextureVideoView(Context context) {
        this(context, null);
    }

    public BrightcoveExoPlayerTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightcoveExoPlayerTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnCompletionListener(mediaPlayer -> {
            completed = true;
            eventEmitter.emit(EventType.COMPLETED);
            // a listener may have started playback again (or added the next video and started it)
            if (completed && currentIndex < list.size() - 1) {
                playNext();
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public List<Video> getList() {
        return list;
    }

    /** Index of the current video in {@link #getList()}, -1 when the playlist is empty. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Appends a video; with no current video it becomes the current one. */
    public void add(Video video) {
        list.add(video);
        if (currentIndex == -1) {
            setCurrent(list.size() - 1);
        }
    }

    /** Empties the playlist; the next video added becomes current. */
    public void clear() {
        list.clear();
        currentIndex = -1;
        completed = false;
    }

    /** Plays the current video; after a completion with a next video queued, plays that one. */
    @Override
    public void start() {
        if (completed && currentIndex < list.size() - 1) {
            playNext();
            return;
        }
        completed = false;
        super.start();
    }

    private void playNext() {
        setCurrent(currentIndex + 1);
        super.start();
    }

    private void setCurrent(int index) {
        currentIndex = index;
        completed = false;
        setVideoURI(Uri.parse(list.get(index).getUrl()));
        eventEmitter.emit(EventType.SET_VIDEO_STILL);
    }
}
