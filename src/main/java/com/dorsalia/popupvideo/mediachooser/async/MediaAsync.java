package com.dorsalia.popupvideo.mediachooser.async;

import android.os.AsyncTask;

/** The background task type of the media chooser; run with executeOnExecutor(THREAD_POOL_EXECUTOR, ...). */
public abstract class MediaAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
