/*
 * Turns a list of capture specs into request records, submits them to the session's controller in
 * one call, and returns a combined future built from one future per record. Each record's template
 * can be overridden from session state and the spec's own template. An AE mode option is added
 * when a quirk applies.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.FutureAdapter;
import app.concurrent.AsyncResult;
import app.core.CaptureSpec;
import app.future.AsyncTransform;
import app.future.FutureList;
import app.options.OptionsBuilder;
import app.quirk.AeModeOverride;
import app.util.ExecutorUtils;

public final class CaptureBatchMapper
    implements AsyncTransform {
    public final Camera2Session owner;
    public final List captures;
    public final int requestType;

    public CaptureBatchMapper(Camera2Session owner, List captures, int requestType){
        super();
		this.owner = owner;
		this.captures = captures;
		this.requestType = requestType;
    }

    @Override
    public final AsyncResult apply(Object request) {
		Camera2Session this_ = owner;
        ArrayList futures = new ArrayList();
        ArrayList results = new ArrayList();
		Iterator iterator = captures.iterator();
		while(iterator.hasNext()){
			CaptureSpec capture = (CaptureSpec)iterator.next();
			CaptureRecord record = new CaptureRecord(capture);
			int status;
			// Session state 3 with the flag unset takes priority and forces 4. Otherwise a spec
			// whose template is -1 gets 2. A status of -1 keeps the record's own template.
			if (this_.state == 3 && !this_.flag) {
				status = 4;
			} else if (capture.template == -1) {
				status = 2;
			} else {
				status = -1;
			}
			if (status != -1) {
				record.template = status;
			}
			AeModeOverride settings = this_.settings;
			// The extra option is added only for request type 0, and only while the quirk is
			// present and precapture has started.
			if (settings.quirkPresent && requestType == 0 && settings.precaptureStarted) {
				OptionsBuilder builder = new OptionsBuilder(0);
				builder.set(CaptureRequest.CONTROL_AE_MODE, 3);
				record.addOptions(builder.build());
			}
			// The future wraps the same record that is then built, so each future follows the
			// request submitted for it.
			futures.add(FutureAdapter.create(new FutureTransform(this_, 0, record)));
			results.add(record.build());
		}

		// All requests go out in one call before the combined future is returned.
		this_.controller.submitRequests(results);
		return new FutureList(new ArrayList(futures), true, ExecutorUtils.defaultExecutor());
    }
}
