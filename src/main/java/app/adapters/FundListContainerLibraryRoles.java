package app.adapters;

import M0.ImageLoaderHolder;

import Y0.CacheMode;
import Y0.ImageOptions;
import Y0.ImageRequests;

import activityresult.ActivityOutcome;
import activityresult.OutcomeCallback;

import analytics.EventForwarder;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.APIClient;
import app.api.ApiService;
import app.callbacks3.TokenRequester;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.DirectDebitSheet4;
import app.service.coroutines.RegisterDeviceCoroutine;
import app.settings.FundDetailFragment;
import app.ui.BundleConsumer;
import app.viewmodel.FundViewModel;

import cct.CctTransportBackend;
import closing.Closeables;
import components.ComponentHolder;
import d5.CoroutineScopes;
import d5.DispatcherHolder;
import dispatch.DispatcherType;
import dispatch.JobKeys;
import guard.SyncGuard;
import jsonencoding.EncoderConfig;
import jsonencoding.JsonEventWriter;
import logs.LogUtil;
import payloads.EventPayload;
import payloads.JsonReaderUtil;
import pickers.SortSelectionListener;
import pickers.StructPickListener;
import tasks.PendingTask;
import tasks.TaskCompleteListener;

import com.google.firebase.encoders.EncodingException;
import com.rajat.pdfviewer.PdfViewerActivity;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.GetFundAttachmentModel;
import ir.alnoro.app.ui.views.home.HomeActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
/**
 * The library roles of FundListContainer (datatransport Uploader, Pdf-Viewer, CctTransportBackend, an analytics
 * forwarder), split off the app class: they read private or package-private library members, so they can't be
 * compiled against any served version and stay out of the build (build-support/cannot-compile.txt, README).
 */
final class FundListContainerLibraryRoles implements SyncGuard.CriticalSection, OutcomeCallback, BundleConsumer {
    public final int kind;
    public final Object target;

    FundListContainerLibraryRoles(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        ((TransportContext) this.target).healthStore.resetMetrics();
        return null;
    }

    /**
     * Copies the file at c0 into the document the user picked. This happens only for result code
     * -1 (Activity.RESULT_OK) with an intent that carries a URI. The toast then shows whenever a
     * URI came back, even if no stream opened or c0 is null. Any throwable is rethrown unchecked.
     */
    @Override
    public final void onOutcome(Object result) {
        try {
            ActivityOutcome outcome = (ActivityOutcome) result;
            boolean pdfFlag = PdfViewerActivity.f0;
            PdfViewerActivity viewerActivity = (PdfViewerActivity) this.target;
            S4.k_2.f("this$0", viewerActivity);
            if (outcome.code == -1) {
                Intent intent = outcome.intent;
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        OutputStream openOutputStream = viewerActivity.getContentResolver().openOutputStream(data);
                        if (openOutputStream != null) {
                            try {
                                String path = viewerActivity.c0;
                                if (path != null) {
                                    FileInputStream fileInputStream = new FileInputStream(new File(path));
                                    try {
                                        F4.b_2.h(fileInputStream, openOutputStream, 8192);
                                    } finally {
                                        fileInputStream.close();
                                    }
                                }
                            } catch (Throwable th) {
                                // Rethrowing inside try/finally closes the stream with the
                                // original throwable attached before it propagates.
                                try {
                                    throw th;
                                } finally {
                                    Closeables.closeFinally(openOutputStream, th);
                                }
                            }
                            Closeables.closeFinally(openOutputStream, null);
                        }
                        String message = viewerActivity.Q;
                        if (message == null) {
                            S4.k_2.k("file_saved_successfully");
                            throw null;
                        }
                        Toast.makeText(viewerActivity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void accept(Bundle bundle) {
        ((EventForwarder) this.target).listener.onEvent(bundle);
    }

    /**
     * Posts one gzip-compressed JSON payload and maps the outcome to a response of status,
     * redirect URL and wait millis. Write-phase connect or DNS failures become 500, and encoding
     * or other write IO failures become 400.
     */
    public final CctTransportBackend.b_3 send(Object obj) throws IOException {
        CctTransportBackend.a_2 request = (CctTransportBackend.a_2) obj;
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
        cctTransportBackend.getClass();
        URL url = request.a;
        if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // 30000 ms is a 30 s connect timeout. The read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 reach the caller with their Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The body is gzip-encoded below. Accept-Encoding lets the reply come back compressed,
        // which is handled when it is read.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            // The key header is sent only when the request carries one.
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // The gzip stream closes before the raw stream so its trailer is written first.
                // Errors raised while closing are attached as suppressed.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ComponentHolder componentHolder = cctTransportBackend.a;
                    EventPayload eventPayload = request.b;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    EncoderConfig encoderConfig = (EncoderConfig) componentHolder.value;
                    JsonEventWriter jsonEventWriter = new JsonEventWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    jsonEventWriter.add(eventPayload);
                    jsonEventWriter.finish();
                    // The flush pushes buffered JSON into gzip before close.
                    jsonEventWriter.writer.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6);
            return new CctTransportBackend.b_3(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6);
            return new CctTransportBackend.b_3(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer code = responseCode;
        if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", code);
        }
        LogUtil.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        LogUtil.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only these three redirect codes return a Location URL. Any other non-200 code returns
        // with a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new CctTransportBackend.b_3(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            CctTransportBackend.b_3 backendResponse;
            try {
                // The reply is decompressed only when the server declares gzip.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    long waitMillis = JsonReaderUtil.read(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis;
                    backendResponse = new CctTransportBackend.b_3(responseCode, null, waitMillis);
                } catch (Throwable th) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return backendResponse;
        }
        String headerField = httpURLConnection.getHeaderField("Location");
        // A redirect without a Location header makes the URL constructor throw.
        return new CctTransportBackend.b_3(responseCode, new URL(headerField), 0L);
    }

}
