/*
 * Runs one of two camera start-up steps chosen by kind. Kind 0 fetches or creates the shared
 * initialization future on ProcessCameraProvider under its lock and chains a provider
 * transformation onto it. It stores the result in fragment.cameraProviderFuture and registers a
 * kind-1 instance of this class to run on the main executor once that future finishes. Any other
 * kind reads that future, builds a preview and an image-capture use case with the preview view's
 * viewport, and binds them to the fragment view's lifecycle on the default back camera. Kind 0
 * must therefore run first, because the other kind reads the field that kind 0 fills.
 */
package app.translation.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.camera.CameraXInitResolver;

import app.profile.CameraSelector;
import app.profile.Preview;
import app.profile.UseCaseBuilder;
import app.profile.UseCaseGroup;
import app.profile.ViewPort;

import i0.SettableFuture;
import o.CameraProviderFunction;
import u.CameraX;
import x.DirectExecutor;
import x4.CameraXExecutors;
import x4.Preconditions;
import y.AsyncFunctionWrapper;
import y.Futures;

public final class CameraStartRunnable implements Runnable {
    /**
     * 0 starts initialization; any other value runs the binding step.
     */
    public final int kind;
    public final PhotographPreviewFragment fragment;

    public CameraStartRunnable(PhotographPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PhotographPreviewFragment fragment = this.fragment;
                Context context = fragment.q();
                ProcessCameraProvider provider = ProcessCameraProvider.INSTANCE;
                SettableFuture future;
                // 首次使用时创建相机实例的初始化任务
                synchronized (provider.lock) {
                    // The future is created once under the provider's lock and stored in
                    // provider.initializeFuture, so every later start reuses the same initialization.
                    future = provider.initializeFuture;
                    if (future == null) {
                        CameraX cameraX = new CameraX(context);
                        // CameraX is only built when no future exists yet, so only the first
                        // caller's context is used to build it.
                        future = x.f_2.o(new CameraXInitResolver(provider, 4, cameraX));
                        provider.initializeFuture = future;
                    }
                }
                CameraProviderFunction supplier = new CameraProviderFunction(12, context);
                DirectExecutor service = CameraXExecutors.directExecutor();
                // The transform runs on the direct executor, which is the thread that completes
                // the initialization future. The result is kept on the fragment because the
                // listener below reads it back from there.
                fragment.cameraProviderFuture = Futures.transformAsync(future, new AsyncFunctionWrapper(supplier), service);
                // The listener runs only after the future has completed, successfully or not, and
                // it runs on the main thread because it touches views and shows toasts.
                fragment.cameraProviderFuture.addListener(new CameraStartRunnable(fragment, 1), ContextCompat.getMainExecutor(fragment.q()));
                return;

            default:
                fragment = this.fragment;
                ProcessCameraProvider instance;
                try {
                    // The future is already done when this runs, so get() returns at once; a
                    // failed initialization arrives as an ExecutionException.
                    instance = (ProcessCameraProvider) fragment.cameraProviderFuture.get();

                } catch (ExecutionException exception) {
                    // Failure is logged and toasted, and nothing is bound.
                    AppLog.error(exception.toString());
                    Toast.makeText(fragment.R(), "照相机启动出错了", Toast.LENGTH_SHORT).show();
                    return;

                } catch (InterruptedException exception) {
                    AppLog.error(exception.toString());
                    Toast.makeText(fragment.R(), "照相机启动出错了", Toast.LENGTH_SHORT).show();
                    return;
                }
                Preview preview = new UseCaseBuilder(1).buildPreview();
                UseCaseBuilder builder = new UseCaseBuilder(0);
                // The image-capture use case is stored on the fragment rather than in a local
                // variable.
                fragment.cameraController = builder.buildImageCapture();
                CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                ViewPort viewport = fragment.previewView.getViewPort();
                List useCases = new ArrayList();
                useCases.add(preview);
                useCases.add(fragment.cameraController);
                Preconditions.checkArgument("UseCase must not be empty.", !useCases.isEmpty());
                UseCaseGroup useCaseGroup = new UseCaseGroup(viewport, useCases);
                try {
                    // Unbinding first means that running this step again leaves no earlier use
                    // cases bound.
                    instance.unbindAll();
                    LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    // A missing view lifecycle owner throws here, and the catch below turns that
                    // into a log entry, so binding is skipped.
                    if (owner == null) {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    instance.bindToLifecycle(owner, selector, useCaseGroup);
                } catch (Exception exception) {
                    AppLog.error(exception.toString());
                }
                // The surface provider is attached even when binding failed above.
                preview.setSurfaceProvider(fragment.previewView.getSurfaceProvider());
                return;
        }
    }
}
