package com.meltetec.questionanswer.server_requests;

import com.meltetec.questionanswer.server_response.LoginResponse;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Tells the library server that a visitor downloads a design.
 */
public class NotifyServerAboutVisitor {

    public interface NotifyServerListener {
        void onComplete();

        void onError();

        void onReceive();
    }

    /**
     * Reports the device, the design (its library id) and where the visitor is. The listener hears
     * on the main thread: onReceive when the server answers, then onComplete, or onError.
     */
    public void download(String deviceId, String libraryId, String latitude, String longitude, final NotifyServerListener listener) {
        ApiClient.getUploadClient().create(ApiInterface.class)
                .designDownloadNotify(deviceId, libraryId, latitude, longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        listener.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onError();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        listener.onReceive();
                    }
                });
    }
}
