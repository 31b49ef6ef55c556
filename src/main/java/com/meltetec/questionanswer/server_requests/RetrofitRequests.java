package com.meltetec.questionanswer.server_requests;

import com.meltetec.questionanswer.server_response.PdfResponse;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The requests of the retrofitting screens to the training server.
 */
public class RetrofitRequests {

    /**
     * Asks where the PDF of this base name is kept (pdf/NAME): the answer's path is its address.
     * The answer comes on the main thread, as its observers show dialogs.
     */
    public Observable<PdfResponse> getPdf(String pdfBaseName) {
        return ApiClient.getRetrofitClient().create(ApiInterface.class)
                .getPdf("pdf/" + pdfBaseName)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
